/*
 * Fills in the picture viewer's title bar and its PhotoView by ID. The decor view is used as the
 * root when only the activity is given. unbind nulls both fields and throws if it is called again.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_PictureLook_ViewBinding implements Unbinder {
  private Activity_PictureLook target;

  @UiThread
  public Activity_PictureLook_ViewBinding(Activity_PictureLook target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PictureLook_ViewBinding(Activity_PictureLook target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The image field is bound to the ID fiv, so renaming that ID in the layout breaks this
    // lookup.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_PictureLook target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.photoView = null;
  }
}
