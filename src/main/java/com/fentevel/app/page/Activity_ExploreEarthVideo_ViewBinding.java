/*
 * Looks up a ListView, a title bar and an XRefreshView in an Activity_ExploreEarthVideo's layout
 * and stores them on the activity; no click handlers are bound. unbind() nulls the three fields
 * and throws IllegalStateException if called a second time.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_ExploreEarthVideo_ViewBinding implements Unbinder {
  private Activity_ExploreEarthVideo target;

  @UiThread
  public Activity_ExploreEarthVideo_ViewBinding(Activity_ExploreEarthVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ExploreEarthVideo_ViewBinding(Activity_ExploreEarthVideo target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The field XRefreshView on target shares its type's simple name; it receives the view with
    // the id XRefreshView.
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ExploreEarthVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.XRefreshView = null;
  }
}
