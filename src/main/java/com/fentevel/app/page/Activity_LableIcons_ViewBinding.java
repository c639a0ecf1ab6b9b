/*
 * Binds the title bar and grid view of Activity_LableIcons into the activity's fields by id, with
 * no click handling. Both lookups are required and throw if a view is absent or of another type.
 * unbind nulls the two fields and can be called only once.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_LableIcons_ViewBinding implements Unbinder {
  private Activity_LableIcons activity;

  @UiThread
  public Activity_LableIcons_ViewBinding(Activity_LableIcons activity) {
    // Uses the decor view, so the layout must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_LableIcons target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titleBar = null;
    target.myGridView = null;
  }

  @UiThread
  public Activity_LableIcons_ViewBinding(Activity_LableIcons target, View source) {
    this.activity = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'myGridView'", GridView.class);
  }

}
