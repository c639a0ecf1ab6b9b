/*
 * Fills in the picture grid activity's GridView, title bar and XRefreshView by ID. The decor view
 * is used as the root when only the activity is passed in. unbind nulls the three fields and
 * throws if it is called a second time.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_PictureWorld_ViewBinding implements Unbinder {
  private Activity_PictureWorld target;

  @UiThread
  public Activity_PictureWorld_ViewBinding(Activity_PictureWorld target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PictureWorld_ViewBinding(Activity_PictureWorld target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The field has the same name as its type, XRefreshView, and both are used as they stand.
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_PictureWorld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.titleBar = null;
    target.XRefreshView = null;
  }
}
