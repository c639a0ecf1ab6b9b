/*
 * Finds the title bar, list view and refresh layout in the management screen's view tree and
 * stores them in the activity's fields. unbind nulls those fields again. The constructor does all
 * lookups at once, so it must run after the content view exists, and each binding can be unbound
 * only once.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.fentevel.app.R;

public class Activity_HandVipManage_ViewBinding implements Unbinder {
  private Activity_HandVipManage activity;

  @UiThread
  public Activity_HandVipManage_ViewBinding(Activity_HandVipManage activity) {
    // The window's decor view is the search root. The lookups only succeed once the layout has
    // been inflated into the window; if an id is missing, ButterKnife throws an
    // IllegalStateException.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public Activity_HandVipManage_ViewBinding(Activity_HandVipManage activity, View source) {
    this.activity = activity;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The refresh layout is looked up as RefreshLayout, so the view under this id must be of that type.
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_HandVipManage activity = this.activity;
    // Null means unbind already ran. Clearing this.activity below is what sends a second call here
    // instead of silently nulling fields twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.titleBar = null;
    activity.listView = null;
    activity.refreshLayout = null;
  }
}
