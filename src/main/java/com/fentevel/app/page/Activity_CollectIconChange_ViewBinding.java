/*
 * Finds Activity_CollectIconChange's title bar and list view by id and stores them in the
 * activity's fields. unbind sets both to null and throws if the binding was already cleared. No
 * listeners are attached.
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

public class Activity_CollectIconChange_ViewBinding implements Unbinder {
  private Activity_CollectIconChange target;

  @UiThread
  public Activity_CollectIconChange_ViewBinding(Activity_CollectIconChange target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CollectIconChange_ViewBinding(Activity_CollectIconChange target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Layout id listview maps to field listView; the message names the field when the view is
    // missing.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_CollectIconChange target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
