/*
 * Binds the two views of an Activity_FileMove layout, a TitleBar and a ListView, into that
 * activity's fields by id, and clears them again on unbind. The one-argument constructor searches
 * the window's decor view, so the activity's content view must already be set. Unbind may run only
 * once.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_FileMove_ViewBinding implements Unbinder {
  private Activity_FileMove target;

  @UiThread
  public Activity_FileMove_ViewBinding(Activity_FileMove target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_FileMove_ViewBinding(Activity_FileMove target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_FileMove target = this.target;
    // A second call finds target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
  }
}
