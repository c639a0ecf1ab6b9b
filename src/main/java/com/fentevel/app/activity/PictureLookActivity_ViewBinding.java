/*
 * Connects PictureLookActivity to its layout. The constructor looks up the title bar and photo
 * view by id and stores them in the activity's fields. unbind clears those fields so the activity
 * no longer references the views.
 */
package com.fentevel.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class PictureLookActivity_ViewBinding implements Unbinder {
  private PictureLookActivity target;

  @UiThread
  public PictureLookActivity_ViewBinding(PictureLookActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureLookActivity_ViewBinding(PictureLookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureLookActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.photoView = null;
  }
}
