/*
 * Binds MyFoundActivity's four annotated view fields by looking up their ids in a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so the content view must already be set.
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

public class MyFoundActivity_ViewBinding implements Unbinder {
  private MyFoundActivity target;

  @UiThread
  public MyFoundActivity_ViewBinding(MyFoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFoundActivity_ViewBinding(MyFoundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name is used in that failure message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFoundActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.loadView = null;
    target.noContent = null;
  }
}
