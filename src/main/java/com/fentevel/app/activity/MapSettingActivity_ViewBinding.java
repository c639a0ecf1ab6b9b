/*
 * Binds MapSettingActivity's views from its window or a given root view and sends clicks on nine
 * views to the activity's single onViewClicked handler. The constructor looks up each id and
 * stores the typed views in the activity's fields. It also keeps the clickable views in its own
 * fields so that unbind can later detach their listeners. unbind then nulls every activity field
 * the constructor set. The constructor must finish before unbind is called, and unbind may run
 * only once.
 */
package com.fentevel.app.activity;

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

public class MapSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MapSettingActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Three of them (clear
   * cache, location type, tracker follow) have no matching activity field.
   */
  private View clickIvBack;

  private View clickLlMapShizi;

  private View clickLlMapXuanzhuan;

  private View clickLlMapBackLocation;

  private View clickLlMapNet;

  private View clickLlChangeCoordinate;

  private View clickLlClearCache;

  private View clickLlChangeLocationType;

  private View clickLlTrackerFollow;

  @UiThread
  public MapSettingActivity_ViewBinding(MapSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSettingActivity_ViewBinding(MapSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field and method, if
    // iv_back is absent. castView throws if the view is not an ImageView. Every id below follows
    // the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a double tap reaches onViewClicked once. Every listener forwards the
    // clicked view, so the activity tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switches are bound with no listener here, so the activity must attach any change
    // handling itself.
    target.sbShizhi = Utils.findRequiredViewAsType(source, R.id.sb_shizhi_listener, "field 'sbShizhi'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_map_shizi, "field 'llMapShizi' and method 'onViewClicked'");
    target.llMapShizi = Utils.castView(view, R.id.ll_map_shizi, "field 'llMapShizi'", LinearLayout.class);
    clickLlMapShizi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbXuanzhuan = Utils.findRequiredViewAsType(source, R.id.sb_xuanzhuan_listener, "field 'sbXuanzhuan'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_map_xuanzhuan, "field 'llMapXuanzhuan' and method 'onViewClicked'");
    target.llMapXuanzhuan = Utils.castView(view, R.id.ll_map_xuanzhuan, "field 'llMapXuanzhuan'", LinearLayout.class);
    clickLlMapXuanzhuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_back_location, "field 'llMapBackLocation' and method 'onViewClicked'");
    target.llMapBackLocation = Utils.castView(view, R.id.ll_map_back_location, "field 'llMapBackLocation'", LinearLayout.class);
    clickLlMapBackLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbBackLocation = Utils.findRequiredViewAsType(source, R.id.sb_backlocation_listener, "field 'sbBackLocation'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_map_net, "field 'llMapNet' and method 'onViewClicked'");
    target.llMapNet = Utils.castView(view, R.id.ll_map_net, "field 'llMapNet'", LinearLayout.class);
    clickLlMapNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbMapNet = Utils.findRequiredViewAsType(source, R.id.sb_net_listener, "field 'sbMapNet'", SwitchButton.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_coordinate, "field 'llChangeCoodinate' and method 'onViewClicked'");
    target.llChangeCoodinate = Utils.castView(view, R.id.ll_change_coordinate, "field 'llChangeCoodinate'", LinearLayout.class);
    clickLlChangeCoordinate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentCoordnate = Utils.findRequiredViewAsType(source, R.id.tv_current_coordinate, "field 'tvCurrentCoordnate'", TextView.class);
    target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", TextView.class);
    target.sbTrackerFollow = Utils.findRequiredViewAsType(source, R.id.sb_tracker_follow, "field 'sbTrackerFollow'", SwitchButton.class);
    // For these three rows only the click is bound. The description string names no field, so the
    // activity keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    clickLlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_location_type, "method 'onViewClicked'");
    clickLlChangeLocationType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tracker_follow, "method 'onViewClicked'");
    clickLlTrackerFollow = view;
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
    // Reads target and then clears it first, so a repeated call throws instead of running the
    // clearing twice.
    MapSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once unbinding is done.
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

    // Each anonymous listener captures the activity through the constructor's target parameter.
    // Clearing the listeners releases the activity from views that may outlive it.
    clickIvBack.setOnClickListener(null);
    clickIvBack = null;
    clickLlMapShizi.setOnClickListener(null);
    clickLlMapShizi = null;
    clickLlMapXuanzhuan.setOnClickListener(null);
    clickLlMapXuanzhuan = null;
    clickLlMapBackLocation.setOnClickListener(null);
    clickLlMapBackLocation = null;
    clickLlMapNet.setOnClickListener(null);
    clickLlMapNet = null;
    clickLlChangeCoordinate.setOnClickListener(null);
    clickLlChangeCoordinate = null;
    clickLlClearCache.setOnClickListener(null);
    clickLlClearCache = null;
    clickLlChangeLocationType.setOnClickListener(null);
    clickLlChangeLocationType = null;
    clickLlTrackerFollow.setOnClickListener(null);
    clickLlTrackerFollow = null;
  }
}
