/*
 * Binds Activity_StreetRecommend's titleBar and gridView from the layout and releases them later.
 * The one-argument constructor searches the window's decor view, and each lookup fails at once if
 * the id is absent or holds another view type. unbind clears target before nulling the fields, so
 * a second call throws instead of clearing again.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_StreetRecommend_ViewBinding implements Unbinder {
  private Activity_StreetRecommend target;

  @UiThread
  public Activity_StreetRecommend_ViewBinding(Activity_StreetRecommend target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_StreetRecommend_ViewBinding(Activity_StreetRecommend target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_StreetRecommend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.gridView = null;
  }
}
