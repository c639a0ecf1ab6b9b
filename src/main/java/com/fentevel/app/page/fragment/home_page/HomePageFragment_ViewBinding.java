/*
 * Connects a HomePageFragment to the views of its inflated layout and routes clicks back to it.
 * The constructor looks up each view by resource id in the given source view and stores it in a
 * field of the fragment. For the clickable views it also sets a listener that forwards to the
 * fragment's onViewClicked, and keeps its own reference to that view. unbind() reverses both
 * steps: it clears the fragment's view fields, then removes every listener this class set and
 * drops its own view references. The constructor must run before unbind(), and unbind() can run
 * only once per instance.
 */
package com.fentevel.app.page.fragment.home_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.osmdroid.views.MapView;

/**
 * Implements Unbinder, so whoever creates this binding can call unbind() when the fragment's views
 * go away. That call is what lets the views and the fragment stop referring to each other.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind() has run. unbind() relies on this null to detect a
   * second call.
   */
  private HomePageFragment target;

  /**
   * Each view field below is a click target on which the constructor set a listener. The reference
   * is kept only so unbind() can remove that listener later, including for views the fragment
   * itself has no field for.
   */
  private View viewNorthDirection;

  private View viewGpsStatus;

  private View viewCleanMap;

  private View view3d;

  private View viewWmsOverlay;

  private View viewStreetScape;

  /**
   * Refers to the same view object the constructor stores in target.rlStreetviewHolder. The
   * fragment's copy is cleared separately in unbind().
   */
  private View viewStreetviewHolder;

  private View viewDenggaoxian;

  private View viewVr;

  /**
   * From here on, the click targets have no matching field in the fragment. This class holds the
   * only reference the binding keeps to them.
   */
  private View viewCengji;

  private View viewLocation;

  private View viewFile;

  private View viewTool;

  private View viewAddressSearch;

  private View viewMeasureClose;

  private View viewMeasureDone;

  private View viewOfflineMapBack;

  private View viewRoadNet;

  private View viewSpin;

  private View viewSpinRecover;

  private View viewMeasureAdd;

  private View viewOfflineMapClose;

  private View viewOfflineMapPre;

  private View viewOfflineMapDone;

  private View viewFullscreen;

  private View viewMapMore;

  private View viewFish;

  private View viewFreeDraw;

  private View viewZoomOut;

  private View viewZoomIn;

  /**
   * Must run on the UI thread, because it reads the view tree and sets listeners. The source is
   * expected to be the root of the fragment's inflated layout. Every id looked up below must exist
   * under it, or binding stops with an exception at that id.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    // Kept so unbind() can null the same fragment's fields later. Once unbind() has cleared it,
    // this binding cannot be reused.
    this.target = target;

    // One scratch local, reused by every click-target block in turn. Each block copies it into its
    // own field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // the stated class. The quoted text names the field in that error message. A layout change
    // that drops or retypes this view fails here, at bind time, not later when the fragment uses
    // it.
    target.osmdroidMap = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmdroidMap'", MapView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRootView'", RelativeLayout.class);
    target.rlMeasureView = Utils.findRequiredViewAsType(source, R.id.rl_messure_view, "field 'rlMeasureView'", RelativeLayout.class);
    target.rlLableView = Utils.findRequiredViewAsType(source, R.id.rl_label_view, "field 'rlLableView'", RelativeLayout.class);
    target.tvCurrentLonLat = Utils.findRequiredViewAsType(source, R.id.tv_current_lonlat, "field 'tvCurrentLonLat'", TextView.class);
    target.ivCompassCenter = Utils.findRequiredViewAsType(source, R.id.iv_compass_center, "field 'ivCompassCenter'", ImageView.class);
    target.ivLocationCompass = Utils.findRequiredViewAsType(source, R.id.iv_location_compass, "field 'ivLocationCompass'", ImageView.class);
    target.rlLocationCompassView = Utils.findRequiredViewAsType(source, R.id.rl_location_compass, "field 'rlLocationCompassView'", RelativeLayout.class);
    target.tvScreenCenter = Utils.findRequiredViewAsType(source, R.id.tv_screen_center, "field 'tvScreenCenter'", TextView.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    target.tvCurrentRadius = Utils.findRequiredViewAsType(source, R.id.tv_current_radius, "field 'tvCurrentRadius'", TextView.class);
    target.tvCurrentAltitude = Utils.findRequiredViewAsType(source, R.id.tv_current_altitude, "field 'tvCurrentAltitude'", TextView.class);
    target.tvLocationDircetionView = Utils.findRequiredViewAsType(source, R.id.tv_location_direction, "field 'tvLocationDircetionView'", TextView.class);
    target.rlCompassFollowBackgroudView = Utils.findRequiredViewAsType(source, R.id.rl_compass_follow_bg, "field 'rlCompassFollowBackgroudView'", RelativeLayout.class);
    target.ivCompassFollowView = Utils.findRequiredViewAsType(source, R.id.compass_follow_bg, "field 'ivCompassFollowView'", ImageView.class);
    target.rlOfflineMapToolView = Utils.findRequiredViewAsType(source, R.id.rl_offline_map_tool_view, "field 'rlOfflineMapToolView'", RelativeLayout.class);
    // The class passed must match the layout's actual widget. Declaring a DrawerLayout field for a
    // different view type makes the cast fail when binding.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mMapsListView = Utils.findRequiredViewAsType(source, R.id.cengji_listview, "field 'mMapsListView'", ListView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_add_interest, "field 'rlNotice'", RelativeLayout.class);
    // Done in two steps because the view is both a field and a click target. findRequiredView only
    // checks that the view exists, and castView then checks its type. The message names both uses,
    // so an error shows whether the field or the click handler needed the view.
    view = Utils.findRequiredView(source, R.id.iv_north_direction, "field 'ivNorthDirectionView' and method 'onViewClicked'");
    // castView checks against the class given here. The view stored in the fragment and the one
    // kept in viewNorthDirection are the same object.
    target.ivNorthDirectionView = Utils.castView(view, R.id.iv_north_direction, "field 'ivNorthDirectionView'", ImageView.class);
    // Without this reference, unbind() could not reach the view to remove the listener set below.
    viewNorthDirection = view;
    // ButterKnife's DebouncingOnClickListener uses one enabled flag shared by all such listeners.
    // After a click it turns itself off until the main thread runs the next posted task, so a
    // second tap arriving before then, on this view or any other debounced one, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same fragment method with the view that was
        // clicked. onViewClicked therefore has to tell the targets apart from that argument. A new
        // click target needs a matching case there, or its taps do nothing.
        target.onViewClicked(clickedView);
      }
    });
    // Plain field bindings like this one set no listener, so unbind() only nulls the fragment's
    // field for them. There is no listener to remove.
    target.ivRoadNet = Utils.findRequiredViewAsType(source, R.id.iv_road_net, "field 'ivRoadNet'", ImageView.class);
    target.ivAllScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'ivAllScreen'", ImageView.class);
    target.ivShizi = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivShizi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_gps_status, "field 'rlGpsStatus' and method 'onViewClicked'");
    target.rlGpsStatus = Utils.castView(view, R.id.rl_gps_status, "field 'rlGpsStatus'", RelativeLayout.class);
    viewGpsStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlLuopan = Utils.findRequiredViewAsType(source, R.id.rl_my_luopan, "field 'rlLuopan'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_clean_map, "field 'rlCleanMap' and method 'onViewClicked'");
    target.rlCleanMap = Utils.castView(view, R.id.rl_clean_map, "field 'rlCleanMap'", RelativeLayout.class);
    viewCleanMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // NiceImageView is a third-party ImageView subclass. The layout must declare this id with that
    // class, or a matching subclass, for the type check to pass.
    target.ivStreetBg = Utils.findRequiredViewAsType(source, R.id.iv_street_bg, "field 'ivStreetBg'", NiceImageView.class);
    target.ivStreet = Utils.findRequiredViewAsType(source, R.id.iv_streetscape, "field 'ivStreet'", ImageView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_streetscape, "field 'tvStreet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_3d, "field 'rl3D' and method 'onViewClicked'");
    target.rl3D = Utils.castView(view, R.id.rl_3d, "field 'rl3D'", RelativeLayout.class);
    view3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlIndicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.rl_indicatorSeekBar, "field 'rlIndicatorSeekBar'", RelativeLayout.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.i_seekbar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.svMapDrawer = Utils.findRequiredViewAsType(source, R.id.sv_map, "field 'svMapDrawer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_wms_overlay, "field 'rlWmsOverlay' and method 'onViewClicked'");
    target.rlWmsOverlay = Utils.castView(view, R.id.rl_wms_overlay, "field 'rlWmsOverlay'", RelativeLayout.class);
    viewWmsOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mWmsListView = Utils.findRequiredViewAsType(source, R.id.wms_listview, "field 'mWmsListView'", ListView.class);
    target.rlWmsDrawer = Utils.findRequiredViewAsType(source, R.id.rl_wms, "field 'rlWmsDrawer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_street_scape, "field 'rlStreetView' and method 'onViewClicked'");
    target.rlStreetView = Utils.castView(view, R.id.rl_street_scape, "field 'rlStreetView'", RelativeLayout.class);
    viewStreetScape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFreeDraw = Utils.findRequiredViewAsType(source, R.id.tv_free_draw, "field 'tvFreeDraw'", TextView.class);
    target.ivFreeDraw = Utils.findRequiredViewAsType(source, R.id.iv_free_draw, "field 'ivFreeDraw'", ImageView.class);
    target.ivImagesMenu = Utils.findRequiredViewAsType(source, R.id.iv_cengji, "field 'ivImagesMenu'", ImageView.class);
    // TagFlowLayout comes from an external flow-layout library. Only the reference is bound here;
    // its adapter and tags are the fragment's concern.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_custom_map, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.ivVipMap = Utils.findRequiredViewAsType(source, R.id.iv_vip_map, "field 'ivVipMap'", ImageView.class);
    target.tvMapIdentity = Utils.findRequiredViewAsType(source, R.id.tv_map_identity, "field 'tvMapIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_streetview_holder, "field 'rlStreetviewHolder' and method 'onViewClicked'");
    target.rlStreetviewHolder = Utils.castView(view, R.id.rl_streetview_holder, "field 'rlStreetviewHolder'", RelativeLayout.class);
    viewStreetviewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imStreetviewPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_place_holder, "field 'imStreetviewPlaceholder'", ImageView.class);
    target.tvRoadNet = Utils.findRequiredViewAsType(source, R.id.tv_road_net, "field 'tvRoadNet'", TextView.class);
    target.ivDenggaoxian = Utils.findRequiredViewAsType(source, R.id.iv_denggaoxian, "field 'ivDenggaoxian'", ImageView.class);
    target.tvDenggaoxian = Utils.findRequiredViewAsType(source, R.id.tv_denggaoxian, "field 'tvDenggaoxian'", TextView.class);
    target.tvMapZoomLevel = Utils.findRequiredViewAsType(source, R.id.tv_map_zoom_level, "field 'tvMapZoomLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_denggaoxian, "field 'rlDenggaoxian' and method 'onViewClicked'");
    target.rlDenggaoxian = Utils.castView(view, R.id.rl_denggaoxian, "field 'rlDenggaoxian'", RelativeLayout.class);
    viewDenggaoxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vr, "field 'rlVr' and method 'onViewClicked'");
    target.rlVr = Utils.castView(view, R.id.rl_vr, "field 'rlVr'", RelativeLayout.class);
    viewVr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vrIcon = Utils.findRequiredViewAsType(source, R.id.vr_icon, "field 'vrIcon'", ImageView.class);
    target.tvVr = Utils.findRequiredViewAsType(source, R.id.tv_vr, "field 'tvVr'", TextView.class);
    // Bound only for its click, with no fragment field. The message mentions just the method, and
    // the view stays typed as View because setOnClickListener works on any View.
    view = Utils.findRequiredView(source, R.id.ll_cengji, "method 'onViewClicked'");
    viewCengji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The same lookup, store and listener pattern repeats for each remaining method-only target.
    // Each must also appear in unbind(), or its listener and its capture of target stay attached
    // to the view.
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_file, "method 'onViewClicked'");
    viewFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tool, "method 'onViewClicked'");
    viewTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_search, "method 'onViewClicked'");
    viewAddressSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messure_close, "method 'onViewClicked'");
    viewMeasureClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messure_done, "method 'onViewClicked'");
    viewMeasureDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_back, "method 'onViewClicked'");
    viewOfflineMapBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_road_net, "method 'onViewClicked'");
    viewRoadNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id suggests a TextView, but no cast is needed, since the view is only clicked and never
    // stored in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_spin, "method 'onViewClicked'");
    viewSpin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spin_recover, "method 'onViewClicked'");
    viewSpinRecover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messure_add, "method 'onViewClicked'");
    viewMeasureAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_close, "method 'onViewClicked'");
    viewOfflineMapClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_pre, "method 'onViewClicked'");
    viewOfflineMapPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_done, "method 'onViewClicked'");
    viewOfflineMapDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fullscreen, "method 'onViewClicked'");
    viewFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_more, "method 'onViewClicked'");
    viewMapMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fish, "method 'onViewClicked'");
    viewFish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_draw, "method 'onViewClicked'");
    viewFreeDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zoom_out, "method 'onViewClicked'");
    viewZoomOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last click target. To add one, a maintainer needs three things: a View field, a block here
    // that stores the view and sets the listener, and a matching pair of lines at the end of
    // unbind().
    view = Utils.findRequiredView(source, R.id.rl_zoom_in, "method 'onViewClicked'");
    viewZoomIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared first, while the fields are still
    // reachable through the local.
    HomePageFragment target = this.target;
    // A second call finds target already null and throws, instead of dereferencing the null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's view fields stops a fragment that outlives its views from holding the
    // old view tree. After this, fragment code that touches these fields gets null until a new
    // binding is made.
    target.osmdroidMap = null;
    target.ivLocation = null;
    target.rlSearch = null;
    target.rlRootView = null;
    target.rlMeasureView = null;
    target.rlLableView = null;
    target.tvCurrentLonLat = null;
    target.ivCompassCenter = null;
    target.ivLocationCompass = null;
    target.rlLocationCompassView = null;
    target.tvScreenCenter = null;
    target.tvCurrentLocation = null;
    target.tvCurrentRadius = null;
    target.tvCurrentAltitude = null;
    target.tvLocationDircetionView = null;
    target.rlCompassFollowBackgroudView = null;
    target.ivCompassFollowView = null;
    target.rlOfflineMapToolView = null;
    target.drawerLayout = null;
    target.mMapsListView = null;
    target.rlNotice = null;
    target.ivNorthDirectionView = null;
    target.ivRoadNet = null;
    target.ivAllScreen = null;
    target.ivShizi = null;
    target.rlGpsStatus = null;
    target.rlLuopan = null;
    target.rlCleanMap = null;
    target.ivStreetBg = null;
    target.ivStreet = null;
    target.tvStreet = null;
    target.rl3D = null;
    target.rlIndicatorSeekBar = null;
    target.indicatorSeekBar = null;
    target.svMapDrawer = null;
    target.rlWmsOverlay = null;
    target.mWmsListView = null;
    target.rlWmsDrawer = null;
    target.rlStreetView = null;
    target.tvFreeDraw = null;
    target.ivFreeDraw = null;
    target.ivImagesMenu = null;
    target.tagFlowLayout = null;
    target.ivVipMap = null;
    target.tvMapIdentity = null;
    target.rlStreetviewHolder = null;
    target.imStreetviewPlaceholder = null;
    target.tvRoadNet = null;
    target.ivDenggaoxian = null;
    target.tvDenggaoxian = null;
    target.tvMapZoomLevel = null;
    target.rlDenggaoxian = null;
    target.rlVr = null;
    target.vrIcon = null;
    target.tvVr = null;

    // Each anonymous listener captures the final target parameter. Removing it breaks the path
    // from the view back to the fragment, and also ends click delivery to onViewClicked after
    // unbinding.
    viewNorthDirection.setOnClickListener(null);
    viewNorthDirection = null;
    viewGpsStatus.setOnClickListener(null);
    viewGpsStatus = null;
    viewCleanMap.setOnClickListener(null);
    viewCleanMap = null;
    view3d.setOnClickListener(null);
    view3d = null;
    viewWmsOverlay.setOnClickListener(null);
    viewWmsOverlay = null;
    viewStreetScape.setOnClickListener(null);
    viewStreetScape = null;
    viewStreetviewHolder.setOnClickListener(null);
    viewStreetviewHolder = null;
    viewDenggaoxian.setOnClickListener(null);
    viewDenggaoxian = null;
    viewVr.setOnClickListener(null);
    viewVr = null;
    // viewCengji and the targets after it have no fragment field. This pair of lines is their only
    // cleanup.
    viewCengji.setOnClickListener(null);
    viewCengji = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewFile.setOnClickListener(null);
    viewFile = null;
    viewTool.setOnClickListener(null);
    viewTool = null;
    viewAddressSearch.setOnClickListener(null);
    viewAddressSearch = null;
    viewMeasureClose.setOnClickListener(null);
    viewMeasureClose = null;
    viewMeasureDone.setOnClickListener(null);
    viewMeasureDone = null;
    viewOfflineMapBack.setOnClickListener(null);
    viewOfflineMapBack = null;
    viewRoadNet.setOnClickListener(null);
    viewRoadNet = null;
    viewSpin.setOnClickListener(null);
    viewSpin = null;
    viewSpinRecover.setOnClickListener(null);
    viewSpinRecover = null;
    viewMeasureAdd.setOnClickListener(null);
    viewMeasureAdd = null;
    viewOfflineMapClose.setOnClickListener(null);
    viewOfflineMapClose = null;
    viewOfflineMapPre.setOnClickListener(null);
    viewOfflineMapPre = null;
    viewOfflineMapDone.setOnClickListener(null);
    viewOfflineMapDone = null;
    viewFullscreen.setOnClickListener(null);
    viewFullscreen = null;
    viewMapMore.setOnClickListener(null);
    viewMapMore = null;
    viewFish.setOnClickListener(null);
    viewFish = null;
    viewFreeDraw.setOnClickListener(null);
    viewFreeDraw = null;
    viewZoomOut.setOnClickListener(null);
    viewZoomOut = null;
    // Last listener removed. After this, the binding holds no references to views or to the
    // fragment.
    viewZoomIn.setOnClickListener(null);
    viewZoomIn = null;
  }
}
