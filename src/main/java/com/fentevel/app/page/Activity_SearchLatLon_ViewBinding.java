/*
 * Fills the title bar, confirm button and three text fields of an Activity_SearchLatLon and wires
 * four click targets, the confirm button and the change, longitude and latitude rows, to the
 * activity's onViewClicked. Lookups run in constructor order and the first missing or mistyped
 * view throws, so no binder exists to unbind. unbind clears fields and listeners once; a second
 * call throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_SearchLatLon_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: set in the constructor, nulled by the first unbind.
   */
  private Activity_SearchLatLon activity;

  private View btnSureView;

  private View rlChangeView;

  private View rlLonView;

  private View rlLatView;

  @UiThread
  public Activity_SearchLatLon_ViewBinding(Activity_SearchLatLon activity) {
    // Uses the whole window's decor view as the search root.
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    Activity_SearchLatLon activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.btnSure = null;
    activity.tvLat = null;
    activity.tvLon = null;
    activity.tvLatlonType = null;

    // Listener removal uses the private copies, since activity.btnSure was already nulled above.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    rlLonView.setOnClickListener(null);
    rlLonView = null;
    rlLatView.setOnClickListener(null);
    rlLatView = null;
  }

  @UiThread
  public Activity_SearchLatLon_ViewBinding(final Activity_SearchLatLon activity, View source) {
    this.activity = activity;

    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The message lists field and method so a missing btn_sure reports both bindings that depend
    // on it.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    activity.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
    activity.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
    activity.tvLatlonType = Utils.findRequiredViewAsType(source, R.id.tv_latlon_type, "field 'tvLatlonType'", TextView.class);
    // rl_change, rl_lon and rl_lat only take clicks and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'onViewClicked'");
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four targets share onViewClicked, which receives the tapped view to tell them apart.
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lon, "method 'onViewClicked'");
    rlLonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lat, "method 'onViewClicked'");
    rlLatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }
}
