/*
 * Butter Knife view binding for MyOfflineMapActivity. The constructors look up the title bar, list
 * and empty-content layout by id in a source view and assign them to the activity's fields, and
 * unbind clears them again. The one-argument constructor searches the window's decor view, so the
 * content view must already be set or the required lookups throw.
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

public class MyOfflineMapActivity_ViewBinding implements Unbinder {
  private MyOfflineMapActivity target;

  @UiThread
  public MyOfflineMapActivity_ViewBinding(MyOfflineMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOfflineMapActivity_ViewBinding(MyOfflineMapActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOfflineMapActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.noContent = null;
  }
}
