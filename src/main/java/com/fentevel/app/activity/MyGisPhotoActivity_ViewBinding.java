/*
 * Binds MyGisPhotoActivity's grid, title bar and empty-content views from a root view, and
 * releases them on unbind. The single-argument constructor takes that root from the activity
 * window's decor view.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class MyGisPhotoActivity_ViewBinding implements Unbinder {
  private MyGisPhotoActivity target;

  @UiThread
  public MyGisPhotoActivity_ViewBinding(MyGisPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGisPhotoActivity_ViewBinding(MyGisPhotoActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not the requested
    // type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGisPhotoActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.titleBar = null;
    target.noContent = null;
  }
}
