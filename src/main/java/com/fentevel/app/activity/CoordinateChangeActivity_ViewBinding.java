/*
 * A ButterKnife Unbinder for CoordinateChangeActivity. It assigns the title bar, both checkboxes
 * and both row layouts, and routes clicks on either row to onViewClicked through a
 * DebouncingOnClickListener. The two row views are also kept in their own fields so that unbind
 * can remove their click listeners after clearing the activity's fields.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class CoordinateChangeActivity_ViewBinding implements Unbinder {
  private CoordinateChangeActivity target;

  /**
   * Holds the rl_gcj row so unbind can detach its click listener.
   */
  private View view7f080352;

  /**
   * Holds the rl_wgs row so unbind can detach its click listener.
   */
  private View view7f080396;

  @UiThread
  public CoordinateChangeActivity_ViewBinding(CoordinateChangeActivity target) {
    // With no explicit root, the views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoordinateChangeActivity_ViewBinding(final CoordinateChangeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.checkboxGcj = Utils.findRequiredViewAsType(source, R.id.checkbox_gcj, "field 'checkboxGcj'", CheckBox.class);
    // The view is looked up once and reused, so the same instance is cast into the field,
    // remembered for unbinding and given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_gcj, "field 'rlGcj' and method 'onViewClicked'");
    target.rlGcj = Utils.castView(view, R.id.rl_gcj, "field 'rlGcj'", RelativeLayout.class);
    view7f080352 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked with
    // the tapped row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxWgs = Utils.findRequiredViewAsType(source, R.id.checkbox_wgs, "field 'checkboxWgs'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_wgs, "field 'rlWgs' and method 'onViewClicked'");
    target.rlWgs = Utils.castView(view, R.id.rl_wgs, "field 'rlWgs'", RelativeLayout.class);
    view7f080396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoordinateChangeActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.checkboxGcj = null;
    target.rlGcj = null;
    target.checkboxWgs = null;
    target.rlWgs = null;

    // Removing the listeners drops the rows' references to the old activity through the anonymous
    // listener classes.
    view7f080352.setOnClickListener(null);
    view7f080352 = null;
    view7f080396.setOnClickListener(null);
    view7f080396 = null;
  }
}
