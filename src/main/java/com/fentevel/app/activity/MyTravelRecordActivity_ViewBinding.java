/*
 * Binds MyTravelRecordActivity's three annotated view fields to its layout by id and clears them
 * in unbind; there are no click bindings. When only the activity is given, lookups start from the
 * window's decor view. A missing id fails at bind time, and a second unbind throws.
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

public class MyTravelRecordActivity_ViewBinding implements Unbinder {
  private MyTravelRecordActivity target;

  @UiThread
  public MyTravelRecordActivity_ViewBinding(MyTravelRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTravelRecordActivity_ViewBinding(MyTravelRecordActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTravelRecordActivity target = this.target;
    // A null target means the bindings are already cleared, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.noContent = null;
  }
}
