/*
 * Looks up Activity_Boundary's title bar, list view and loading view by id and assigns them to the
 * activity's fields. unbind sets them back to null. No click listeners are set, so unbind only
 * clears fields.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;

public class Activity_Boundary_ViewBinding implements Unbinder {
  private Activity_Boundary target;

  @UiThread
  public Activity_Boundary_ViewBinding(Activity_Boundary target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Boundary_ViewBinding(Activity_Boundary target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The layout id is loadView while the field is loadingView; the message string names the
    // field.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Boundary target = this.target;
    // Throws on a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.loadingView = null;
  }
}
