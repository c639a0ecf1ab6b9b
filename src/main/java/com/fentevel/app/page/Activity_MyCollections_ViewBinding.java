/*
 * Binds the refresh layout, list view and title bar of Activity_MyCollections into its fields from
 * the window's decor view, attaching no listeners. Each lookup is required and throws when the id
 * is missing or the type differs. unbind nulls all three fields and throws IllegalStateException
 * if the binding was already cleared.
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

public class Activity_MyCollections_ViewBinding implements Unbinder {
  private Activity_MyCollections activity;

  @UiThread
  public Activity_MyCollections_ViewBinding(Activity_MyCollections activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MyCollections target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.refreshLayout = null;
    target.listview = null;
    target.titleBar = null;
  }

  @UiThread
  public Activity_MyCollections_ViewBinding(Activity_MyCollections target, View source) {
    this.activity = target;

    // refreshLayout must be an instance of RefreshLayout. A layout that declares another type makes the cast
    // throw at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The list is found independently of the refresh layout; whether it sits inside it is decided
    // by the layout, not here.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

}
