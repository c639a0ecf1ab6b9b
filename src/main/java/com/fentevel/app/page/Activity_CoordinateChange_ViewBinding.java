/*
 * Looks up the title bar, two checkboxes and two rows of Activity_CoordinateChange, and routes
 * clicks on both rows (rl_gcj, rl_wgs) to one onViewClicked, which has to tell them apart by id.
 * Each row is both a field and a click source, so it is found once and cast to RelativeLayout. The
 * uncast reference is kept here for unbind. Only the rows get click listeners here; the checkboxes
 * get none.
 */
package com.fentevel.app.page;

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

public class Activity_CoordinateChange_ViewBinding implements Unbinder {
  private Activity_CoordinateChange target;

  /**
   * Private copy of rl_gcj; it is still reachable after unbind nulls target.rlGcj.
   */
  private View rlGcjView;

  private View rlWgsView;

  @UiThread
  public Activity_CoordinateChange_ViewBinding(Activity_CoordinateChange target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CoordinateChange_ViewBinding(final Activity_CoordinateChange target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.checkboxGcj = Utils.findRequiredViewAsType(source, R.id.checkbox_gcj, "field 'checkboxGcj'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_gcj, "field 'rlGcj' and method 'onViewClicked'");
    // castView throws if the view at rl_gcj is not a RelativeLayout, and names the field in its
    // message.
    target.rlGcj = Utils.castView(view, R.id.rl_gcj, "field 'rlGcj'", RelativeLayout.class);
    rlGcjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxWgs = Utils.findRequiredViewAsType(source, R.id.checkbox_wgs, "field 'checkboxWgs'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_wgs, "field 'rlWgs' and method 'onViewClicked'");
    target.rlWgs = Utils.castView(view, R.id.rl_wgs, "field 'rlWgs'", RelativeLayout.class);
    rlWgsView = view;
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
    Activity_CoordinateChange target = this.target;
    // target being null is the only cleared-state marker, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.checkboxGcj = null;
    target.rlGcj = null;
    target.checkboxWgs = null;
    target.rlWgs = null;

    // Listeners are cleared through the private copies, because target.rlGcj and target.rlWgs were
    // nulled just above.
    rlGcjView.setOnClickListener(null);
    rlGcjView = null;
    rlWgsView.setOnClickListener(null);
    rlWgsView = null;
  }
}
