/*
 * Binds Activity_LocationTypeChange's title bar, two check boxes and two rows. Each row becomes
 * clickable through a debounced listener that calls the activity's onViewClicked. The check boxes
 * get no listener in this class, so the rows are the only views here that report taps to the
 * activity. unbind nulls the five fields and detaches both row listeners, throwing if the binding
 * was already cleared.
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

public class Activity_LocationTypeChange_ViewBinding implements Unbinder {
  private Activity_LocationTypeChange activity;

  /**
   * Kept so unbind can detach the row listeners after the activity's rlDu and rlDFM fields have
   * been nulled.
   */
  private View duView;

  private View dfmView;

  @UiThread
  public Activity_LocationTypeChange_ViewBinding(Activity_LocationTypeChange activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_LocationTypeChange target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titleBar = null;
    target.checkboxDu = null;
    target.rlDu = null;
    target.checkboxDFM = null;
    target.rlDFM = null;

    duView.setOnClickListener(null);
    duView = null;
    dfmView.setOnClickListener(null);
    dfmView = null;
  }

  @UiThread
  public Activity_LocationTypeChange_ViewBinding(Activity_LocationTypeChange target, View source) {
    this.activity = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.checkboxDu = Utils.findRequiredViewAsType(source, R.id.checkbox_d, "field 'checkboxDu'", CheckBox.class);
    // Fetched as a plain View and then cast, so that the same reference can take the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_d, "field 'rlDu' and method 'onViewClicked'");
    target.rlDu = Utils.castView(view, R.id.rl_d, "field 'rlDu'", RelativeLayout.class);
    duView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkboxDFM = Utils.findRequiredViewAsType(source, R.id.checkbox_dfm, "field 'checkboxDFM'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_dfm, "field 'rlDFM' and method 'onViewClicked'");
    target.rlDFM = Utils.castView(view, R.id.rl_dfm, "field 'rlDFM'", RelativeLayout.class);
    dfmView = view;
    // Same handler as the first row, so onViewClicked must tell the two rows apart from the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
