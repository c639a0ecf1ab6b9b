/*
 * Binds the title bar, two check boxes and their two rows of an Activity_SearchType, and sends
 * clicks on both rows and the confirm button to the activity's onViewClicked through debounced
 * listeners. The constructor does all binding; unbind nulls the five fields, detaches the three
 * listeners and refuses a second call.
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

public class Activity_SearchType_ViewBinding implements Unbinder {
  private Activity_SearchType activity;

  private View rlDuView;

  private View rlDFMView;

  private View btnSureView;

  @UiThread
  public Activity_SearchType_ViewBinding(Activity_SearchType activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    Activity_SearchType activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the activity first turns any repeat unbind into the IllegalStateException above.
    this.activity = null;

    activity.titleBar = null;
    activity.checkboxDu = null;
    activity.rlDu = null;
    activity.checkboxDFM = null;
    activity.rlDFM = null;

    rlDuView.setOnClickListener(null);
    rlDuView = null;
    rlDFMView.setOnClickListener(null);
    rlDFMView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }

  @UiThread
  public Activity_SearchType_ViewBinding(final Activity_SearchType activity, View source) {
    this.activity = activity;

    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The check boxes get no listener from this binder, so clicks on them are not routed to
    // onViewClicked here.
    activity.checkboxDu = Utils.findRequiredViewAsType(source, R.id.checkbox_d, "field 'checkboxDu'", CheckBox.class);
    // rl_d is looked up once as a View so the same object becomes rlDu and carries the listener;
    // castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_d, "field 'rlDu' and method 'onViewClicked'");
    activity.rlDu = Utils.castView(view, R.id.rl_d, "field 'rlDu'", RelativeLayout.class);
    rlDuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.checkboxDFM = Utils.findRequiredViewAsType(source, R.id.checkbox_dfm, "field 'checkboxDFM'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_dfm, "field 'rlDFM' and method 'onViewClicked'");
    activity.rlDFM = Utils.castView(view, R.id.rl_dfm, "field 'rlDFM'", RelativeLayout.class);
    rlDFMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // btn_sure has no activity field; btnSureView is its only reference, kept so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }
}
