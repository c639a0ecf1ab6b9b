/*
 * Assigns the title bar and recycler view of Activity_CompassChange from a layout tree and clears
 * both again in unbind. No click handlers are bound, so unbind only nulls fields.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_CompassChange_ViewBinding implements Unbinder {
  private Activity_CompassChange target;

  @UiThread
  public Activity_CompassChange_ViewBinding(Activity_CompassChange target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CompassChange_ViewBinding(Activity_CompassChange target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_CompassChange target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
  }
}
