/*
 * Butter Knife view binding for MyTrackerManageActivity. The constructors find the list, title bar
 * and empty-content layout by id in a source view and store them in the activity's fields, and
 * unbind sets them back to null. The one-argument constructor searches the window's decor view, so
 * the layout must be inflated first or the required lookups throw.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class MyTrackerManageActivity_ViewBinding implements Unbinder {
  private MyTrackerManageActivity target;

  @UiThread
  public MyTrackerManageActivity_ViewBinding(MyTrackerManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrackerManageActivity_ViewBinding(MyTrackerManageActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrackerManageActivity target = this.target;
    // Bindings are single-use: target is cleared here, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.noContent = null;
  }
}
