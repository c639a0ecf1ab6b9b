/*
 * Binds MyLabelManageActivity's list, title bar, loading and empty-content views from a root view,
 * and nulls them on unbind. Without an explicit root, the activity window's decor view is
 * searched, so the layout must already be set.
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
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;

public class MyLabelManageActivity_ViewBinding implements Unbinder {
  private MyLabelManageActivity target;

  @UiThread
  public MyLabelManageActivity_ViewBinding(MyLabelManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLabelManageActivity_ViewBinding(MyLabelManageActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, naming the field in the
    // message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLabelManageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.loadView = null;
    target.noContent = null;
  }
}
