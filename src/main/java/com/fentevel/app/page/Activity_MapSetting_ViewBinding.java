/*
 * Binds the settings screen of Activity_MapSetting: its switch buttons, text views, a SpinKitView
 * and the rows around them are read into the activity's fields. Nine views get a debounced click
 * listener that forwards to the activity's single onViewClicked. Six of the clickable views are
 * also stored on the activity, while three rows (ll_clear_cache, ll_change_location_type,
 * ll_tracker_follow) are bound for clicks only. Every lookup is required, so any missing id or
 * mismatched type aborts construction. unbind clears the fifteen fields, then detaches all nine
 * listeners through the references kept here, and throws on a second call.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;

public class Activity_MapSetting_ViewBinding implements Unbinder {
  private Activity_MapSetting activity;

  /**
   * One reference per clicked view, nine in all. unbind needs these because it nulls the
   * activity's fields first, and three of the clicked rows have no activity field.
   */
  private View ivBackView;

  private View mapShiziView;

  private View mapXuanzhuanView;

  private View mapBackLocationView;

  private View mapNetView;

  private View changeCoordinateView;

  private View clearCacheView;

  private View changeLocationTypeView;

  private View trackerFollowView;

  @UiThread
  public Activity_MapSetting_ViewBinding(Activity_MapSetting activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MapSetting target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that a second unbind fails at the check above rather than running the
    // listener removal again.
    this.activity = null;

    target.ivBack = null;
    target.sbShizhi = null;
    target.llMapShizi = null;
    target.sbXuanzhuan = null;
    target.llMapXuanzhuan = null;
    target.llMapBackLocation = null;
    target.sbBackLocation = null;
    target.llMapNet = null;
    target.sbMapNet = null;
    target.tvCacheSize = null;
    target.loading = null;
    target.llChangeCoodinate = null;
    target.tvCurrentCoordnate = null;
    target.tvLocationType = null;
    target.sbTrackerFollow = null;

    // Each listener is removed before its reference is dropped. The order among the nine does not
    // matter, since none of these statements depends on another.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mapShiziView.setOnClickListener(null);
    mapShiziView = null;
    mapXuanzhuanView.setOnClickListener(null);
    mapXuanzhuanView = null;
    mapBackLocationView.setOnClickListener(null);
    mapBackLocationView = null;
    mapNetView.setOnClickListener(null);
    mapNetView = null;
    changeCoordinateView.setOnClickListener(null);
    changeCoordinateView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    changeLocationTypeView.setOnClickListener(null);
    changeLocationTypeView = null;
    trackerFollowView.setOnClickListener(null);
    trackerFollowView = null;
  }

  @UiThread
  public Activity_MapSetting_ViewBinding(Activity_MapSetting target, View source) {
    this.activity = target;

    View view;
    // The back icon is both a field and a click target: it is found as a plain View, cast to
    // ImageView for the field, and the uncast reference receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener in this constructor forwards to the same onViewClicked, so the activity must
    // branch on the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached to this switch in this class; only the ll_map_shizi row bound next
    // gets one.
    target.sbShizhi = Utils.findRequiredViewAsType(source, R.id.sb_shizhi_listener, "field 'sbShizhi'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_map_shizi, "field 'llMapShizi' and method 'onViewClicked'");
    target.llMapShizi = Utils.castView(view, R.id.ll_map_shizi, "field 'llMapShizi'", LinearLayout.class);
    mapShiziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbXuanzhuan = Utils.findRequiredViewAsType(source, R.id.sb_xuanzhuan_listener, "field 'sbXuanzhuan'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_map_xuanzhuan, "field 'llMapXuanzhuan' and method 'onViewClicked'");
    target.llMapXuanzhuan = Utils.castView(view, R.id.ll_map_xuanzhuan, "field 'llMapXuanzhuan'", LinearLayout.class);
    mapXuanzhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row is bound before its switch, unlike the two rows above. Lookup order has no effect,
    // because each search starts from source independently.
    view = Utils.findRequiredView(source, R.id.ll_map_back_location, "field 'llMapBackLocation' and method 'onViewClicked'");
    target.llMapBackLocation = Utils.castView(view, R.id.ll_map_back_location, "field 'llMapBackLocation'", LinearLayout.class);
    mapBackLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbBackLocation = Utils.findRequiredViewAsType(source, R.id.sb_backlocation_listener, "field 'sbBackLocation'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_map_net, "field 'llMapNet' and method 'onViewClicked'");
    target.llMapNet = Utils.castView(view, R.id.ll_map_net, "field 'llMapNet'", LinearLayout.class);
    mapNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbMapNet = Utils.findRequiredViewAsType(source, R.id.sb_net_listener, "field 'sbMapNet'", SwitchButton.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    // The field keeps its own spelling, llChangeCoodinate, which differs from the id
    // ll_change_coordinate; the quoted string names the field in lookup error messages.
    view = Utils.findRequiredView(source, R.id.ll_change_coordinate, "field 'llChangeCoodinate' and method 'onViewClicked'");
    target.llChangeCoodinate = Utils.castView(view, R.id.ll_change_coordinate, "field 'llChangeCoodinate'", LinearLayout.class);
    changeCoordinateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentCoordnate = Utils.findRequiredViewAsType(source, R.id.tv_current_coordinate, "field 'tvCurrentCoordnate'", TextView.class);
    target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", TextView.class);
    target.sbTrackerFollow = Utils.findRequiredViewAsType(source, R.id.sb_tracker_follow, "field 'sbTrackerFollow'", SwitchButton.class);
    // Bound for clicks only. The activity has no field for this row, so clearCacheView is its sole
    // holder here and the only way unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_location_type, "method 'onViewClicked'");
    changeLocationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click-only row; its switch, sbTrackerFollow, was bound as a field a few lines up.
    view = Utils.findRequiredView(source, R.id.ll_tracker_follow, "method 'onViewClicked'");
    trackerFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
