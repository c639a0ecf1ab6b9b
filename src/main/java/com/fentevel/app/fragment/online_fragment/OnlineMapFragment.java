/*
 * Shows the main online map on an osmdroid view and keeps it in step with the server, the local
 * cache and the rest of the app. On start it asks the presenter for the default map, the map list,
 * feature switches and, when a user is logged in, that user's collections and trackers; without a
 * network it rebuilds the map from the cached map detail. Presenter callbacks, view clicks and a
 * local broadcast receiver all draw or clear overlays on the same map view, and they share state
 * through static fields in Global. Both the location button and navigation use a repeating timer
 * that recentres the map, and onDestroy releases that timer, speech, the receiver and the second
 * map view.
 */
package com.fentevel.app.fragment.online_fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.activity.DownLoadMapActivity;
import com.fentevel.app.activity.FileActivity;
import com.fentevel.app.activity.LoginActivity;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.activity.SearchAddressActivity;
import com.fentevel.app.activity.ThreeDMapActivity;
import com.fentevel.app.adapter.Adapter_Map;
import com.fentevel.app.baidu.LocationUtils;
import com.fentevel.app.base.BaseFragment;
import com.fentevel.app.bean.AreaSelectBound;
import com.fentevel.app.bean.City;
import com.fentevel.app.bean.ConfigSimpleResponse;
import com.fentevel.app.bean.DefaultMapModel;
import com.fentevel.app.bean.DesPublicBean;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.MapListModel;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.MyTrackersResponse;
import com.fentevel.app.bean.OneKmlLightBean;
import com.fentevel.app.bean.PublicCollectAndFoundPosition;
import com.fentevel.app.bean.QQGroupResponse;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.bean.TrackerDetailResponse;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.component.CopyButtonLibrary;
import com.fentevel.app.custom_view.my_dg.GpsStatusDialog;
import com.fentevel.app.component.dialog.NavigationDialog;
import com.fentevel.app.engine.CollectionOverlyEngine;
import com.fentevel.app.engine.CoordinateChangeEngine;
import com.fentevel.app.engine.DrawUtils;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.engine.NavigationLineEngine;
import com.fentevel.app.engine.OfflineMapHelper;
import com.fentevel.app.engine.kml.KMLEngine;
import com.fentevel.app.engine.kml.KMLImportHelper;
import com.fentevel.app.engine.lable.LableLineEngine;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.engine.lable.LableSufaceEngine;
import com.fentevel.app.engine.messure.DrawMessureLineEngine;
import com.fentevel.app.engine.messure.DrawMessureSufaceEngine;
import com.fentevel.app.engine.tracker.TrackerDrawHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.NavigationLineHelper2;
import com.fentevel.app.mvp.online_map.OnlineMapLuopanViewClickHelper;
import com.fentevel.app.mvp.online_map.OnlineMapMessureViewClickHelper;
import com.fentevel.app.mvp.online_map.OnlineMapPresenter;
import com.fentevel.app.mvp.online_map.OnlineMapQuickLableViewClickHelper;
import com.fentevel.app.mvp.online_map.OnlineMapRootViewClickHelper;
import com.fentevel.app.mvp.online_map.OnlineMapView;
import com.fentevel.app.utils.DESUtils2;
import com.fentevel.app.utils.NavigationUtils;
import com.fentevel.app.utils.NetCheckUtil;
import com.fentevel.app.utils.PositionConvertUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/**
 * Acts as the OnlineMapView that its OnlineMapPresenter reports to, so every network result lands
 * in one of the callback methods below. Views are bound by ButterKnife from the layout given in
 * getLayoutId.
 */
public class OnlineMapFragment extends BaseFragment<OnlineMapPresenter> implements OnlineMapView {

    /**
     * Left drawer list of selectable maps, filled with an Adapter_Map in getAllMapListSucc.
     */
    @BindView(R.id.cengji_listview)
    ListView mMapsListView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Created eagerly when the class loads; getInstance always returns this same object, so every
     * caller shares one fragment and its state.
     */
    public static OnlineMapFragment onlineMapFragment = new OnlineMapFragment();
    @BindView(R.id.iv_center)
    ImageView ivShizi;


    @BindView(R.id.ll_navigation_description)
    LinearLayout llNavigationDescription;

    @BindView(R.id.bmapView)
    MapView mBaiDuMapView;
    @BindView(R.id.iv_location)
    ImageView IvLocation;
    /**
     * Drives follow mode. openCopmpassFollow creates and schedules it, while closeCopmpassFollow
     * and onDestroy cancel it and set it back to null.
     */
    private Timer timer;
    /**
     * Kept so that onDestroy can unregister the same receiver that onActivityCreated registered.
     */
    private BroadcastReceiver cartReceiver;
    @BindView(R.id.iv_north_direction)
    ImageView IvNorthDirection;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.rl_my_luopan)
    RelativeLayout rlLuopan;


    @BindView(R.id.rl_add_interest)
    RelativeLayout rlNotice;

    /**
     * Set only when real (not simulated) navigation turned follow mode on, so
     * closeNavigationResource ends follow mode only in that case.
     */
    private boolean isOpenNavigationFollow;
    //语音合成对象
    private SpeechSynthesizer mTts;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;


    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R.id.map_view)
    org.osmdroid.views.MapView osmMapView;
    /**
     * Tracks whether clickFullScreen has hidden the overlay controls; each call flips it once.
     */
    private boolean isFullScreen;
    @BindView(R.id.tv_zoom_level)
    TextView tvZoomLevel;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.tv_screen_center)
    TextView tvScreenCenter;
    @BindView(R.id.iv_location_compass)
    ImageView ivLocationCompass;
    /**
     * MMKV store used by the scroll listener to save the last map position. It is assigned in
     * initData, so it must be set before that listener writes to it.
     */
    private MMKV kv;
    @BindView(R.id.rl_location_compass)
    RelativeLayout rlLocationCompass;
    @BindView(R.id.compass_follow_bg)
    ImageView ivCompassFollow;
    @BindView(R.id.iv_road_net)
    ImageView ivRoadNet;


    @BindView(R.id.rl_label_view)
    RelativeLayout rlLabelView;
    @BindView(R.id.rl_messure_view)
    RelativeLayout rlMessureView;
    @BindView(R.id.tv_location_direction)
    TextView tvLocationDircetion;
    @BindView(R.id.iv_street_bg)
    NiceImageView ivStreetBg;

    @BindView(R.id.rl_compass_follow_bg)
    RelativeLayout rlCompassFollowBg;
    @BindView(R.id.iv_road_direction)
    ImageView ivRoadDirection;
    @BindView(R.id.tv_rode_notice)
    TextView tvRodeNotice;
    @BindView(R.id.tv_re_distance)
    TextView tvReDistance;

    @BindView(R.id.rl_clean_map)
    RelativeLayout rlCleanMap;


    @BindView(R.id.iv_streetscape)
    ImageView ivStreet;
    @BindView(R.id.tv_streetscape)
    TextView tvStreet;

    @BindView(R.id.rl_3d)
    RelativeLayout rl3D;
    @BindView(R.id.tv_current_lonlat)
    TextView tvCurrentLonLat;

    @BindView(R.id.iv_luopan_center)
    ImageView ivLuopanCenter;


    @BindView(R.id.rl_offline_map_tool)
    RelativeLayout rlOfflineMapTool;
    @BindView(R.id.iv_hand_draw)
    ImageView ivOfflineHandDraw;
    @BindView(R.id.tv_hand_draw)
    TextView tvOfflineHandDraw;


    @BindView(R.id.iv_area_select)
    ImageView ivOfflineAreaSelect;
    @BindView(R.id.tv_area_select)
    TextView tvOfflineAreaSelect;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @BindView(R.id.tv_mark_point)
    TextView tvMarkPoint;

    @BindView(R.id.tv_mark_line)
    TextView tvMarkLine;

    @BindView(R.id.tv_mark_face)
    TextView tvMarkFace;

    @BindView(R.id.tv_current_altitude)
    TextView tvCurrentAltitude;

    @BindView(R.id.tv_current_radius)
    TextView tvCurrentRadius;

    @BindView(R.id.rl_gps_status)
    RelativeLayout rlGpsStatus;

    /**
     * Returns the shared static instance rather than building a new fragment.
     */
    public static OnlineMapFragment getInstance() {
        return onlineMapFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onlinemap;
    }

    @Override
    protected OnlineMapPresenter createPresenter() {
        return new OnlineMapPresenter(this);
    }

    @Override
    public void initImmersionBar() {
        // Pushes the search bar down below the status bar and keeps the status bar text light.
        ImmersionBar.with(this)
                .titleBarMarginTop(rlSearch)
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    protected void initData() {
        // Set before any branch runs, because the scroll listener in viewListener writes through
        // kv.
        kv = MMKV.defaultMMKV();
        // Online, the map is set up later in getDefaultMapSucc (or from the cache in
        // getDefaultMapError). Offline, it is built from the cache right away.
        if (NetCheckUtil.checkNet(getContext())) {
            presenter.getDefaultMap();
            presenter.getAllMapList2();
            presenter.getShowSceneExploreOrNot();
            presenter.get3DShowOrNot();
            // Collections and trackers are fetched per user id, so they are requested only for a
            // logged-in user.
            if (UserUtils.islogin(getContext())) {
                presenter.getCollectionList2(UserUtils.getUserId(getContext()));
                presenter.getTrackerList(UserUtils.getUserId(getContext()));
            }
            presenter.getMapboxKey();
        } else {
            // Falls back to the DB_MapDetail that getDefaultMapSucc stored under "googlemapinfo".
            // If nothing was ever cached, the value is null and initMap does nothing.
            initMap((DB_MapDetail) SPManager.getInstance(getContext()).getObject(getContext(), "googlemapinfo"));
        }
    }

    /**
     * Publishes the chosen map's id, zoom range, name and projection into Global, builds its tile
     * layers, then loads local settings and labels. With a null detail nothing happens, so the map
     * keeps whatever it showed before.
     */
    private void initMap(DB_MapDetail info) {
        MapSettingBean object = (MapSettingBean) SPManager.getInstance(getContext()).getObject(getContext(), "mapsetting");
        if (info != null) {
            Global.currentMapId = info.getId();
            Global.maxZoom = info.getMaxzoom();
            Global.minZoom = info.getMinzoom();
            Global.currentMapName = info.getName();
            Global.currentMapProjection = info.getProjection();
            // Shows the base tiles, turns the secondary road-net layer on by default, then sets up
            // the standard map behaviour with the north arrow. The saved setting below may turn
            // the road-net layer off again.
            MapEngine.getInstance().changeMapTile2Show(osmMapView, info, false).isShowSecondOverTile(osmMapView, true).initStanderd(osmMapView, this, IvNorthDirection);
            // When a saved MapSettingBean exists, its isNetCheck value decides whether the
            // road-net layer shows, and the road-net icon is updated to match.
            if (object != null) {
                MapEngine.getInstance().isShowSecondOverTile(osmMapView, object.isNetCheck());
                if (object.isNetCheck()) {
                    ivRoadNet.setBackgroundResource(R.drawable.road_net_select);
                } else {
                    ivRoadNet.setBackgroundResource(R.drawable.road_net_unselect);
                }
            }
            // Runs only after a map is in place, because labels and settings act on the configured
            // view.
            loadNativeData();
        }
    }

    /**
     * Applies the saved map settings first, so the label title size and colour in Global are
     * current when the labels are drawn.
     */
    private void loadNativeData() {
        loadNativeMapSetting();
        loadNativeLable();
    }

    @Override
    protected void initView(View view) {
        // Assumes the host activity is MainActivity; the cast fails under any other host.
        MainActivity mainActivity = (MainActivity) getActivity();
        // Each helper wires the click handlers of one panel (tools, luopan, measure, quick label)
        // against the same map view. Only the quick-label helper is kept, in Global.
        new OnlineMapRootViewClickHelper(mainActivity, osmMapView, view).setToolViewClick();
        new OnlineMapLuopanViewClickHelper(mainActivity, osmMapView, view).setLuopanViewClick();

        new OnlineMapMessureViewClickHelper(mainActivity, osmMapView, view).setMessureViewClick();
        Global.onlineMapQuickLableViewClickHelper = new OnlineMapQuickLableViewClickHelper(mainActivity, osmMapView, view).setLableViewClick();
        // Other classes reach these views through the static fields in Global, so these
        // assignments must run before any code that uses those fields.
        Global.osmMapView = osmMapView;
        Global.ivLocationCompass = ivLocationCompass;
        Global.ivLocationCompassFollow = ivCompassFollow;
        Global.tvLocationDirection = tvLocationDircetion;
        Global.rootView = rlRoot;
        Global.llLabelView = rlLabelView;
        Global.rlMessureView = rlMessureView;
        Global.rlOfflineMapTool = rlOfflineMapTool;
        Global.drawerLayout = drawerLayout;
        Global.rlGpsStatus = rlGpsStatus;

        // The engine receives the map view before location setup starts. LocationUtils gets both
        // the osmdroid view and the Baidu view.
        MapEngine.getInstance().init(osmMapView);
        LocationUtils.setLocation(this, osmMapView, mBaiDuMapView);
        viewListener();
    }

    /**
     * Adds two scroll/zoom listeners. Both return false, so each one runs on every event and
     * neither consumes it.
     */
    private void viewListener() {
        osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                // Refreshes the coordinate readout for the new screen centre on every scroll.
                setLocationNotice();
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {

                // Keeps the latest zoom level in Global for code elsewhere that reads the current
                // zoom.
                Global.zoom = event.getZoomLevel();

                return false;
            }
        });

        // Shows the zoom as a truncated integer; for example, 15.7 shows as "15".
        tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
        osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                // While a drawing tool is active, draws a rubber-band line from its last point to
                // the screen centre. labelType 1 is a label line and 2 a label surface;
                // messureType 0 is a measured line and 1 a measured surface; the navigation route
                // line is drawn when Global.isRoadLineOpen is true.
                GeoPoint geoPoint = Tools.getScreenCenterLocation(osmMapView);
                if (Global.labelType == 1) {
                    LableLineEngine.getInstance().drawStrokeLine2ScreenCenter(osmMapView, geoPoint);
                } else if (Global.labelType == 2) {
                    LableSufaceEngine.getInstance().drawStrokeLine2ScreenCenter(osmMapView, geoPoint);
                }

                if (Global.messureType == 0) {
                    DrawMessureLineEngine.getInstance().drawStrokeLine2ScreenCenter(osmMapView, geoPoint);
                } else if (Global.messureType == 1) {
                    DrawMessureSufaceEngine.getInstance().drawStrokeLine2ScreenCenter(osmMapView, geoPoint);
                }


                if (Global.isRoadLineOpen) {
                    NavigationLineHelper2.getInstance().drawStrokeLine2ScreenCenter(osmMapView, geoPoint);
                }

                // locationType 1 means the compass panel opened by click_location is showing, so
                // its readouts follow the map. Values are printed with 8 decimals after a "g"
                // prefix.
                if (Global.locationType == 1) {
                    tvCurrentLocation.setText("我的位置：g" + String.format("%.8f", Global.longitude) + "," + String.format("%.8f", Global.latitude));
                    tvScreenCenter.setText("屏幕中心：g" + String.format("%.8f", geoPoint.getLongitude()) + "," + String.format("%.8f", geoPoint.getLatitude()));
                }

                // Saves the centre as a "lat,lon,zoom" string under "location", for example
                // "39.9,116.4,15.0", but only while both back-location and recording flags are
                // true.
                if (Global.isBackLocation && Global.isBeginRecordLocatoin) {

                    Log.e("abc", geoPoint.getLatitude() + "," + geoPoint.getLongitude() + "," + osmMapView.getZoomLevelDouble());
                    kv.encode("location", geoPoint.getLatitude() + "," + geoPoint.getLongitude() + "," + osmMapView.getZoomLevelDouble());
                }

                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                // The second listener's zoom handler keeps the on-screen zoom label current.
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
                return false;
            }


        });


        // Tapping the coordinate readout hands its text to CopyButtonLibrary for copying.
        tvCurrentLonLat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getContext(), tvCurrentLonLat);
                copyButtonLibrary.init();
            }
        });


    }


    /**
     * The annotation lists the bound view ids as raw values, and the switch picks the action by
     * R.id constant. A clicked id with no matching case passes through the switch with no effect.
     */
    @OnClick({2131231130, 2131231588, 2131231568, 2131231626, 2131231539, 2131231621, 2131231294, 2131231296,
            2131231533, 2131231308, 2131231157, 2131231611, 2131231988, 2131231990, 2131231571, 2131231551, 2131231291,
            2131231641, 2131231640, 2131231309, 2131231311, 2131231310, 2131231253, 2131231303, 2131231569})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_clean_map:
                clickCleanMap();
                break;

            case R.id.rl_gps_status:
                // Opens a fresh GPS status dialog on each tap.
                GpsStatusDialog gpsStatusDialog = new GpsStatusDialog(getActivity());
                gpsStatusDialog.show();
                break;

            case R.id.rl_address_search:
                Intent searchIntent = new Intent(getContext(), SearchAddressActivity.class);
                // Starts the search screen for a result, tagged with
                // Global.Request_Code_Search_Activity.
                startActivityForResult(searchIntent, Global.Request_Code_Search_Activity);
                break;

            case R.id.rl_fullscreen:
                clickFullScreen();
                break;

            case R.id.iv_cengji:
                // The start drawer holds the map list and the end drawer (the rl_tool case) holds
                // the tools.
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.rl_street_scape:
                click_StreetScape();
                break;

            case R.id.rl_tool:
                drawerLayout.openDrawer(Gravity.END);
                break;

            case R.id.rl_file:
                clickFile();
                break;

            case R.id.rl_road_net:
                // Reads the current state of the road-net layer, sets the icon for the state it is
                // about to enter, then applies the opposite state.
                boolean alreadyShowSecondOverTile = MapEngine.getInstance().isAlreadyShowSecondOverTile(osmMapView);
                if (alreadyShowSecondOverTile) {
                    ivRoadNet.setBackgroundResource(R.drawable.road_net_unselect);
                } else {
                    ivRoadNet.setBackgroundResource(R.drawable.road_net_select);
                }

                MapEngine.getInstance().isShowSecondOverTile(osmMapView, !alreadyShowSecondOverTile);
                break;

            case R.id.rl_zoom_in:
                // Steps the zoom by one level through the controller and updates the label right
                // away instead of waiting for the zoom listener.
                osmMapView.getController().zoomOut();
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
                break;

            case R.id.rl_zoom_out:
                osmMapView.getController().zoomIn();
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
                break;

            case R.id.rl_3d:
                click_3D();
                break;

            case R.id.rl_location:
                click_location();
                break;

            case R.id.iv_north_direction:
                // Turns the map back to north-up and resets the rotated arrow to match.
                osmMapView.setMapOrientation(0);
                IvNorthDirection.setRotation(0);
                break;


            case R.id.ll_hand_draw:
                click_OfflineHandDraw();
                break;

            case R.id.ll_offline_map_close:
                click_OfflineMapClose();
                break;


            case R.id.ll_offline_map_done:
                click_Download_Map();
                break;

            case R.id.ll_offline_map_pre://清空地图上已经标注的实现框
                // Clears the drawn download area; the drawing mode itself stays on.
                OfflineMapHelper.getInstance().clearDownloadDate(osmMapView);
                break;


            case R.id.ll_offline_map_back:
                // Removes the last point of the area being drawn for download.
                OfflineMapHelper.getInstance().backDrawAreaOfflineStep(osmMapView);
                break;


        }
    }




    private void clickFile() {
        startActivity(new Intent(getContext(), FileActivity.class));
    }

    /**
     * Removes the polygons drawn through DrawUtils, such as the district areas from the broadcast
     * receiver, and hides this button, which the receiver shows again once it draws a polygon.
     */
    private void clickCleanMap() {
        DrawUtils.getInstance().clear(osmMapView);
        rlCleanMap.setVisibility(View.GONE);
    }

    /**
     * Hides or shows the root controls together with the activity's bottom navigation, which is
     * reached through Global.bottomNavigation. The icon shows the action the next tap will take.
     */
    private void clickFullScreen() {
        if (isFullScreen) {
            rlRoot.setVisibility(View.VISIBLE);
            Global.bottomNavigation.setVisibility(View.VISIBLE);
            ivFullScreen.setBackgroundResource(R.drawable.fullscreen);
        } else {
            rlRoot.setVisibility(View.GONE);
            Global.bottomNavigation.setVisibility(View.GONE);
            ivFullScreen.setBackgroundResource(R.drawable.no_fullscreen);

        }

        isFullScreen = !isFullScreen;
    }

    /**
     * Street view needs a logged-in user; otherwise the login screen opens and nothing changes.
     * The global flag is flipped first, and the new value then picks the styling and whether the
     * third overlay layer shows.
     */
    private void click_StreetScape() {
        if (!UserUtils.islogin(getContext())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        Global.isOpenStreet = !Global.isOpenStreet;
        if (Global.isOpenStreet) {
            ToastUtils.showLong(getContext(), "请准确点击地图蓝色区域，可查看街景！");
            ivStreetBg.setImageResource(R.drawable.street_select);
            ivStreetBg.setBorderColor(getResources().getColor(R.color.main_color));
            ivStreet.setBackgroundResource(R.drawable.jiejing_select);
            tvStreet.setTextColor(getResources().getColor(R.color.main_color));
            MapEngine.getInstance().isShowThirdOverTile(osmMapView, true);

        } else {
            ToastUtils.showShort(getContext(), "街景模式已关闭！");
            ivStreetBg.setImageResource(R.drawable.street_unselect);
            ivStreet.setBackgroundResource(R.drawable.jiejing_unselect);
            tvStreet.setTextColor(getResources().getColor(R.color.white));
            ivStreetBg.setBorderColor(getResources().getColor(R.color.white));
            MapEngine.getInstance().isShowThirdOverTile(osmMapView, false);
        }
    }

    /**
     * Requires login. Passes the zoom as an int (truncated, so 14.9 becomes 14) and the centre
     * latitude and longitude to the 3D screen, which opens with a fade animation.
     */
    private void click_3D() {
        if (!UserUtils.islogin(getContext())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        double zoom = osmMapView.getZoomLevelDouble();
        IGeoPoint mapCenter = osmMapView.getMapCenter();
        Intent intent = new Intent(getActivity(), ThreeDMapActivity.class);
        intent.putExtra("zoom", (int) zoom);
        intent.putExtra("lat", mapCenter.getLatitude());
        intent.putExtra("lon", mapCenter.getLongitude());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }


    /**
     * Leaves offline-download mode by restoring the root and search views, hiding the download
     * tools, resetting the hand-draw button and clearing any drawn area.
     */
    private void click_OfflineMapClose() {
        rlNotice.setVisibility(View.GONE);
        Global.offlineMapIsOpen = false;
        rlRoot.setVisibility(View.VISIBLE);
        rlOfflineMapTool.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
        ivOfflineHandDraw.setBackgroundResource(R.drawable.hand_draw_unselect);
        tvOfflineHandDraw.setTextColor(getContext().getResources().getColor(R.color.white));
        OfflineMapHelper.getInstance().clearDownloadDate(osmMapView);
    }


    /**
     * A download needs a drawn polygon with at least three points. With no polygon, or with only
     * two taps (two points), a toast asks for more and nothing opens.
     */
    private void click_Download_Map() {
        Polygon downloadPolygon = OfflineMapHelper.getInstance().getDownloadPolygon();
        if (downloadPolygon == null) {
            ToastUtils.showShort(getContext(), "请在屏幕上标出要下载的区域");
        } else {
            List<GeoPoint> actualPoints = downloadPolygon.getActualPoints();
            if (actualPoints.size() < 3) {
                ToastUtils.showShort(getContext(), "至少3个点");
            } else {
                showDownLoadMap();
            }
        }
    }

    /**
     * Global.downloadType is set to 1 before the activity starts, so the value is already in place
     * when the download screen reads Global.
     */
    private void showDownLoadMap() {
        Global.downloadType = 1;
        startActivity(new Intent(getContext(), DownLoadMapActivity.class));
    }


    /**
     * Turns on tap-to-draw through Global.offlineMapIsOpen and highlights hand draw while dimming
     * area select.
     */
    private void click_OfflineHandDraw() {
        Global.offlineMapIsOpen = true;
        ivOfflineAreaSelect.setBackgroundResource(R.drawable.area_unselect);
        tvOfflineAreaSelect.setTextColor(getContext().getResources().getColor(R.color.white));
        ivOfflineHandDraw.setBackgroundResource(R.drawable.hand_draw_select);
        tvOfflineHandDraw.setTextColor(getContext().getResources().getColor(R.color.green));
        ToastUtils.showShort(getContext(), "点击屏幕绘制下载区域");
    }


    /**
     * Cycles the location button through three states held in Global.locationType: 0 opens the
     * compass panel, 1 switches to follow mode, and 2 recentres on the current fix and returns to
     * 0. Each branch sets the next state at its end.
     */
    private void click_location() {

        GeoPoint geoPoint = Tools.getScreenCenterLocation(osmMapView);


        //判断屏幕点击的位置是否是当前位置
        String centerLat = Tools.digits(4, geoPoint.getLatitude());
        String centerLon = Tools.digits(4, geoPoint.getLongitude());

        String currentLat = Tools.digits(4, Global.latitude);
        String currentLon = Tools.digits(4, Global.longitude);

        // Compares the screen centre with the current fix, each formatted by Tools.digits to 4
        // places. When both latitude and longitude strings differ, the state is forced to 2, so
        // this tap recentres. For example, a centre of 39.9042,116.4074 against a fix of
        // 39.9100,116.4200 forces state 2. If only one coordinate differs, the state stays as it
        // was.
        if (!centerLat.equals(currentLat) && !centerLon.equals(currentLon)) {
            Global.locationType = 2;
        }

        if (Global.locationType == 0) {
            //开启指南针定位模式
            IvLocation.setBackgroundResource(R.drawable.dingwei2);
            rlLocationCompass.setVisibility(View.VISIBLE);
            ivLuopanCenter.setVisibility(View.VISIBLE);
            // Follow mode is turned off first, so the compass panel never runs alongside the
            // recentring timer.
            closeCopmpassFollow();
            tvCurrentLocation.setText("我的位置：g" + String.format("%.8f", Global.longitude) + "," + String.format("%.8f", Global.latitude));
            tvScreenCenter.setText("屏幕中心：g" + String.format("%.8f", geoPoint.getLongitude()) + "," + String.format("%.8f", geoPoint.getLatitude()));

            // new BigDecimal(double) followed by toPlainString gives the altitude without exponent
            // notation; Float.parseFloat then prints it as a float, so 43.5 shows as "43.5米".
            BigDecimal bigDecimal = new BigDecimal(Global.altitude);

            String altitude = bigDecimal.toPlainString();

            tvCurrentRadius.setText("水平误差：±" + Global.radius);

            tvCurrentAltitude.setText("我的位置海拔：" + Float.parseFloat(altitude) + "米");
            // Sizes the compass and its centre image as a square 85% of the screen width; for
            // example, 1080 px wide gives 918 x 918, centred in the parent.
            int width = (int) ((Tools.getScreenWidth((MainActivity) getContext())) * 0.85);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivLocationCompass.setLayoutParams(layoutParams);
            ivLuopanCenter.setLayoutParams(layoutParams);
            Global.locationType = 1;
        } else if (Global.locationType == 1) {
            //开启跟随定位
            IvLocation.setBackgroundResource(R.drawable.dingwei2);
            rlLocationCompass.setVisibility(View.GONE);
            ivLuopanCenter.setVisibility(View.GONE);
            // Follow mode hides the compass panel and starts the timer that recentres the map
            // every 5 seconds.
            openCopmpassFollow();
            Global.locationType = 2;
        } else if (Global.locationType == 2) {
            IvLocation.setBackgroundResource(R.drawable.dingwei);
            rlLocationCompass.setVisibility(View.GONE);
            ivLuopanCenter.setVisibility(View.GONE);
            closeCopmpassFollow();
            // Moves the map back to the last known fix in Global before the cycle restarts at 0.
            osmMapView.getController().animateTo(new GeoPoint(Global.latitude, Global.longitude));
            Global.locationType = 0;
        }
    }

    /**
     * Hides the follow background, turns rotation back on only if the saved setting allows it,
     * adds the location overlay back, stops the timer and turns the map north-up. The timer is
     * also set to null, because a cancelled java.util.Timer cannot schedule again, and
     * openCopmpassFollow creates a new one when it finds null.
     */
    private void closeCopmpassFollow() {
        rlCompassFollowBg.setVisibility(View.GONE);
        ivCompassFollow.setVisibility(View.GONE);
        MapSettingBean object = (MapSettingBean) SPManager.getInstance(getContext()).getObject(getContext(), "mapsetting");
        if (object != null && object.isOpenRotate()) {
            MapEngine.getInstance().enableRatotion();
        }
        MapEngine.getInstance().addLocationNavegation(osmMapView);

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        osmMapView.setMapOrientation(0.0f);

    }

    /**
     * Turns off rotation and removes the location overlay while following. Then, after 5 seconds
     * and every 5 seconds after that, it animates to Tools.getCurrentGeoPoint over 1000 ms at the
     * current zoom.
     */
    private void openCopmpassFollow() {
        rlCompassFollowBg.setVisibility(View.VISIBLE);
        ivCompassFollow.setVisibility(View.VISIBLE);
        MapEngine.getInstance().disableRatotion();
        MapEngine.getInstance().romoveLocationNavegation(osmMapView);
        // The context is cast to MainActivity so the timer task can post its work to the UI
        // thread.
        MainActivity activity = ((MainActivity) getContext());
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the map work is posted to the
                // UI thread, where view calls belong.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double zoomLevelDouble = osmMapView.getZoomLevelDouble();
                        osmMapView.getController().animateTo(Tools.getCurrentGeoPoint(), zoomLevelDouble, 1000l);
                    }
                });
            }
        }, 5000, 5000);

    }


    /**
     * When the navigation dialog closes, the route it planned is drawn or cleared. A chosen route
     * replaces any earlier one; real navigation turns on follow mode; simulated navigation with an
     * animator speaks each step and moves along the line. The dialog's flags are reset at the end,
     * so a later dismissal without a new choice counts as a cancel.
     */
    public void addNavigationListener(NavigationDialog navigationDialog) {
        navigationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean flag = navigationDialog.isOpenNavigationOrSimulateNavigation();
                boolean isSimulateNavigation = navigationDialog.isSimulateNavigation();
                if (flag) {
                    // Clears the previous route, speech and animator before drawing the new one,
                    // so two routes never overlap.
                    closeNavigationResource();
                    // The type picks which route result to draw: 0 driving, 1 transit, 2 biking, 3
                    // walking. Any other value draws nothing.
                    switch (navigationDialog.getNavigationType()) {
                        case 0://驾车
                            DrivingRouteResult drivingRouteResult = navigationDialog.getDrivingRouteResult();
                            NavigationUtils.getInstance().addDrivingLine(osmMapView, drivingRouteResult, isSimulateNavigation);
                            break;
                        case 1://公交
                            TransitRouteResult transitRouteResult = navigationDialog.getTransitRouteResult();
                            NavigationUtils.getInstance().addTransitLine(osmMapView, transitRouteResult, isSimulateNavigation);
                            break;
                        case 2://骑行
                            BikingRouteResult bikingRouteResult = navigationDialog.getBikingRouteResult();
                            NavigationUtils.getInstance().addBikingLine(osmMapView, bikingRouteResult, isSimulateNavigation);
                            break;
                        case 3://步行
                            WalkingRouteResult walkingRouteResult = navigationDialog.getWalkingRouteResult();
                            NavigationUtils.getInstance().addWalkingLine(osmMapView, walkingRouteResult, isSimulateNavigation);
                            break;
                    }
                    // Only real navigation follows the user; isOpenNavigationFollow records that
                    // follow mode was started here.
                    if (!isSimulateNavigation) {
                        openCopmpassFollow();
                        isOpenNavigationFollow = true;
                    }

                    // A simulation runs only if NavigationUtils built a value animator for the
                    // drawn route.
                    if (isSimulateNavigation && NavigationUtils.getInstance().getValueAnimator() != null) {
                        // Stops any earlier synthesizer before replacing it with the dialog's,
                        // which is also stored in Global.mTts.
                        if (mTts != null) {
                            mTts.stopSpeaking();
                        }
                        NavigationUtils.getInstance().getTTsContent();
                        mTts = navigationDialog.getmTts();
                        Global.mTts = mTts;
                        // For each step, the engine reports a notice, a point index, the remaining
                        // distance in metres and a position, and the callback speaks the notice.
                        NavigationLineEngine.getInstance().setCallBack(new NavigationLineEngine.CallBack() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void work(String navigationNotice, int currentPointIndex, double reDistance, GeoPoint currentGeo) {
                                mTts.startSpeaking(navigationNotice, new SynthesizerListener() {
                                    @Override
                                    public void onSpeakBegin() {

                                    }

                                    @Override
                                    public void onSpeakPaused() {

                                    }

                                    @Override
                                    public void onSpeakResumed() {

                                    }

                                    @Override
                                    public void onSpeakProgress(int percent, int beginPos, int endPos) {
                                        // While a prompt is spoken, the panel shows the notice and
                                        // an icon picked by the first keyword found: left turn,
                                        // right turn, U-turn, or a plain route icon. A notice
                                        // naming both a left turn and a U-turn gets the left icon.
                                        tvRodeNotice.setText(navigationNotice);
                                        if (navigationNotice.contains("左转")) {
                                            ivRoadDirection.setBackgroundResource(R.drawable.turn_left);
                                        } else if (navigationNotice.contains("右转")) {
                                            ivRoadDirection.setBackgroundResource(R.drawable.turn_right);
                                        } else if (navigationNotice.contains("掉头")) {
                                            ivRoadDirection.setBackgroundResource(R.drawable.diaotou);
                                        } else {
                                            ivRoadDirection.setBackgroundResource(R.drawable.route);
                                        }
                                        // Converts metres to kilometres with two decimals; for
                                        // example, 1234.5 m shows as "1.23km".
                                        tvReDistance.setText(String.format("%.2f", reDistance / 1000) + "km");
                                    }

                                    @Override
                                    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                                    }

                                    @Override
                                    public void onCompleted(SpeechError speechError) {
                                        // Resumes the route animator each time a prompt finishes
                                        // speaking.
                                        NavigationUtils.getInstance().getValueAnimator().resume();
                                    }

                                    @Override
                                    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                                    }
                                });
                            }
                        });
                        // The callback is registered before the animator starts, so steps reported
                        // from the very start reach it.
                        NavigationUtils.getInstance().getValueAnimator().start();
                        llNavigationDescription.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A dialog closed without starting navigation still clears any route that is
                    // already shown.
                    closeNavigationResource();
                }
                // Resets the flags so the next dismissal starts from "no navigation chosen".
                navigationDialog.setIsOpenNavigationOrSimulateNavigation(false);
                navigationDialog.setIsSimulateNavigation(false);
            }
        });
    }


    /**
     * Removes the route line, stops speech, cancels the animator and restores the line engine,
     * ends follow mode only if navigation started it, and hides the step panel. Each part checks
     * first, so the method can be called when nothing is active.
     */
    private void closeNavigationResource() {
        Polyline navigationLine = NavigationUtils.getInstance().getNavigationLine();
        if (navigationLine != null)
            osmMapView.getOverlays().remove(navigationLine);

        if (mTts != null) {
            mTts.stopSpeaking();
            Global.mTts.stopSpeaking();
        }

        if (NavigationUtils.getInstance().getValueAnimator() != null) {
            NavigationUtils.getInstance().getValueAnimator().cancel();
            NavigationLineEngine.getInstance().recoverInit(osmMapView);
        }
        //		关闭指南针跟随
        if (isOpenNavigationFollow) {
            closeCopmpassFollow();
            isOpenNavigationFollow = false;
        }
        //		关闭导航描述
        llNavigationDescription.setVisibility(View.GONE);
    }

    /**
     * Errors from the presenter are ignored here.
     */
    @Override
    public void changeError(String error) {

    }

    /**
     * Clears drawn tracks, then requests details for each tracker marked as shown. Each detail
     * arrives in getTrackerDetail and is added to the map, so tracks appear one by one. An empty
     * list clears the map and draws nothing.
     */
    @Override
    public void getTrackerListSuccess(MyTrackersResponse trackersResponse) {
        if (trackersResponse != null && trackersResponse.getData() != null && trackersResponse.getData().getList() != null) {
            TrackerDrawHelper.getInstance().clear();
            for (Tracker tracker : trackersResponse.getData().getList()) {
                if (tracker.isShow()) {
                    presenter.getTrackerDetail(tracker.getId());
                }
            }

        }
    }

    @Override
    public void getTrackerDetail(TrackerDetailResponse trackerDetailResponse) {
        // Draws one tracker's points only when the response succeeded and carries a list.
        if (trackerDetailResponse.isStatus() && trackerDetailResponse.getData() != null && trackerDetailResponse.getData().getList() != null) {
            TrackerDrawHelper.getInstance().drawNew(getContext(), trackerDetailResponse.getData().getList());
        }
    }

    /**
     * The key is read from a QQGroupResponse and stored in Global.mapboxKey for code that reads it
     * from there.
     */
    @Override
    public void getMapboxKeySuccess(QQGroupResponse qqGroupResponse) {
        if (qqGroupResponse.isStatus() && qqGroupResponse.getData() != null) {
            Global.mapboxKey = qqGroupResponse.getData().getValue();
        }
    }

    /**
     * A value of 1 turns exploration on and shows the luopan entry; any other value turns it off
     * and hides the entry. The null check covers the case where the bound view is not available.
     */
    @Override
    public void getShowSceneExporeSuccess(ConfigSimpleResponse responseSimple) {
        if (responseSimple.isStatus() && responseSimple.getData() != null) {
            ConfigSimpleResponse.DataBean data = responseSimple.getData();
            if (data != null) {
                if (data.getValue() == 1) {
                    Global.exploreOpen = true;
                    if (rlLuopan != null) {
                        rlLuopan.setVisibility(View.VISIBLE);
                    }
                } else {
                    Global.exploreOpen = false;
                    if (rlLuopan != null) {
                        rlLuopan.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A value of 1 shows the 3D entry; any other value hides it.
     */
    @Override
    public void get3DShowOrNot(ConfigSimpleResponse responseSimple) {
        if (responseSimple.isStatus() && responseSimple.getData() != null) {
            ConfigSimpleResponse.DataBean data = responseSimple.getData();
            if (data != null) {
                if (data.getValue() == 1) {
                    rl3D.setVisibility(View.VISIBLE);
                } else {
                    rl3D.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Decodes the payload with DESUtils2 and parses it with Gson into a DefaultMapModel. Its map
     * detail becomes Global.currentMapInfo, is applied by initMap and is cached under
     * "googlemapinfo" for offline starts. An empty decoded string skips all of this, and any
     * exception is printed, leaving the map as it was.
     */
    @Override
    public void getDefaultMapSucc(DesPublicBean desPublicBean) {
        if (desPublicBean.isStatus() && desPublicBean.getData() != null) {
            MapSettingBean object = (MapSettingBean) SPManager.getInstance(getContext()).getObject(getContext(), "mapsetting");
            String string = desPublicBean.getData().getString();
            try {
                String str = DESUtils2.decode(string);
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    DefaultMapModel defaultMapModel = gson.fromJson(str, DefaultMapModel.class);
                    DB_MapDetail info = defaultMapModel.getData();
                    Global.currentMapInfo = info;
                    initMap(info);
                    SPManager.getInstance(getContext()).setObject(getContext(), "googlemapinfo", info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getDefaultMapError(String errorMsg) {
        // A failed request falls back to the cached map detail, just as an offline start does.
        initMap((DB_MapDetail) SPManager.getInstance(getContext()).getObject(getContext(), "googlemapinfo"));
    }

    /**
     * Decodes and parses the map list, caches it under "maplist", and fills the drawer with an
     * adapter bound to the map view. When the adapter reports a projection change with true,
     * collections, labels and all local KML overlays are reloaded; the KML uses an empty id.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getAllMapListSucc(DesPublicBean desPublicBean) {
        if (desPublicBean.isStatus() && desPublicBean.getData() != null) {
            Gson gson = new Gson();
            String string = desPublicBean.getData().getString();
            try {
                String json = DESUtils2.decode(string);
                MapListModel model = gson.fromJson(json, MapListModel.class);
                if (model.isStatus() && model.getData() != null) {
                    SPManager.getInstance(getContext()).setObject(getContext(), "maplist", model);
                    List<MapListModel.DataBean.MapBean> list = model.getData().getMap();
                    Adapter_Map adapter_map = new Adapter_Map(getContext(), osmMapView, list);
                    mMapsListView.setAdapter(adapter_map);
                    adapter_map.setOnChangeMapListener(new Adapter_Map.OnChangeMapListener() {
                        @Override
                        public void onProjectionChanged(boolean flag) {
                            if (flag) {
                                presenter.getCollectionList2(UserUtils.getUserId(getContext()));
                                presenter.getLabelList(UserUtils.getUserId(getContext()));
                                loadNativeKml("");
                            }
                        }
                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void getCollectListSuccess(ListOfCollection listOfCollection) {
        // Old marks are cleared only when the new list is non-empty, so an empty list leaves the
        // existing marks on the map. Only entries whose isShow string equals "1" are drawn.
        if (listOfCollection.isStatus() && listOfCollection.getData() != null && listOfCollection.getData().getLists() != null) {
            List<ListOfCollection.DataBean.ListsBean> lists = listOfCollection.getData().getLists();
            if (lists.size() != 0) {
                CollectionOverlyEngine.getInstance().clearCollectMarks(osmMapView);
                for (ListOfCollection.DataBean.ListsBean collectModel : lists) {
                    if (collectModel.getIsShow().equals("1")) {
                        CollectionOverlyEngine.getInstance().createCollectMarkOverlay(osmMapView, collectModel, false);
                    }
                }
            }
        }
    }

    @Override
    public void getLableListSuccess(ListOfLabel listOfLabel) {
        // Unlike collections, labels are always cleared first, even for an empty list; only
        // entries with isShow equal to 1 are redrawn.
        if (listOfLabel.isStatus() && listOfLabel.getData() != null && listOfLabel.getData().getLists() != null) {
            List<UserLabelPostBen> lists = listOfLabel.getData().getLists();
            ReDrawFunction.getInstance().clearLables(osmMapView);
            for (UserLabelPostBen ben : lists) {
                if (ben.getIsShow() == 1) {
                    ReDrawFunction.getInstance().reDrawLabelView(osmMapView, ben);
                }
            }
        }
    }

    /**
     * Draws one label, switches from the root controls to the label panel, records the label id as
     * a string in Global.labelID, and animates to the label's position over 500 ms, using its
     * zindex as the zoom level.
     */
    private void reDrawLabelView(UserLabelPostBen ben) {
        if (ben != null) {
            ReDrawFunction.getInstance().reDrawLabelView(osmMapView, ben);
            rlRoot.setVisibility(View.GONE);
            rlLabelView.setVisibility(View.VISIBLE);
            Global.labelID = ben.getId() + "";
            int zindex = ben.getZindex();
            osmMapView.getController().animateTo(new GeoPoint(ben.getLat(), ben.getLng()), (double) zindex, 500l);
        }
    }

    /**
     * Clears every KML overlay and redraws from local data for the given id; an empty id is passed
     * after a projection change.
     */
    private void loadNativeKml(String id) {
        KMLImportHelper.getInstance().clearAllOverly();
        KMLImportHelper.getInstance().drawKmlOverlyNew(getActivity(), id);
    }

    /**
     * Rebuilds tracker lines from local data, then shows or hides the detail for trackerId as
     * requested.
     */
    private void loadNativeTracker(boolean isShowDetail, long trackerId) {
        TrackerDrawHelper.getInstance().clear();
        TrackerDrawHelper.getInstance().drawTrackerLine(getContext());
        TrackerDrawHelper.getInstance().showTrackerDetail(getActivity(), isShowDetail, trackerId);
    }

    /**
     * Copies the saved label title size and colour into Global before LableNewHelper draws, so the
     * local labels use them.
     */
    private void loadNativeLable() {
        MapSettingBean object = (MapSettingBean) SPManager.getInstance(getContext()).getObject(getContext(), "mapsetting");
        if (object != null) {
            Global.lableTitleSize = object.getLableTitleSize();
            Global.lableTitleColor = object.getLableTitleColor();
        }
        LableNewHelper.getInstance().loadNativeLable(getActivity(), osmMapView);
    }

    /**
     * On the first run no setting is saved, so a default MapSettingBean is created and saved
     * before it is applied. Later reads of "mapsetting" then find an object.
     */
    private void loadNativeMapSetting() {
        MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(getContext()).getObject(getContext(), "mapsetting");
        if (mapSettingBean != null) {
            setMapSetting(mapSettingBean);
        } else {
            MapSettingBean mapSettingBean2 = new MapSettingBean();
            SPManager.getInstance(getContext()).setObject(getContext(), "mapsetting", mapSettingBean2);
            setMapSetting(mapSettingBean2);
        }
    }

    /**
     * Applies a setting object: crosshair visibility, rotation, back-location, the coordinate
     * check and format, label style and tracker follow. Each value is written to the view or to
     * Global.
     */
    private void setMapSetting(MapSettingBean mapSettingBean) {
        if (mapSettingBean.isShowShizi()) {
            ivShizi.setVisibility(View.VISIBLE);
        } else {
            ivShizi.setVisibility(View.GONE);
        }
        if (mapSettingBean.isOpenRotate()) {
            MapEngine.getInstance().enableRatotion();
        } else {
            MapEngine.getInstance().disableRatotion();
        }
        Global.isBackLocation = mapSettingBean.isBackLocation();
        Global.userCheckCooridate = mapSettingBean.getUserCheckCoordinate();
        // setLocationNotice runs after Global.latlonType is updated, so it formats with the new
        // value.
        Global.latlonType = mapSettingBean.getLocationType();
        setLocationNotice();
        Global.lableTitleColor = mapSettingBean.getLableTitleColor();
        Global.lableTitleSize = mapSettingBean.getLableTitleSize();
        Global.isTrackerFollow = mapSettingBean.isTrackerFollow();
    }

    /**
     * Converts the map centre through CoordinateChangeEngine and writes it to the readout with
     * longitude first and a full-width comma. latlonType 0 gives 6 decimals, for example
     * "116.397428，39.909187"; latlonType 1 gives the form returned by
     * PositionConvertUtils.changeToDFM2. Any other type leaves the text unchanged.
     */
    private void setLocationNotice() {
        IGeoPoint mapCenter = osmMapView.getMapCenter();
        GeoPoint geoPoint = CoordinateChangeEngine.autoChangeLocationGeopoint(new GeoPoint(mapCenter.getLatitude(), mapCenter.getLongitude()));
        if (Global.latlonType == 0) {
            tvCurrentLonLat.setText(String.format("%.6f", geoPoint.getLongitude()) + "，" + String.format("%.6f", geoPoint.getLatitude()));
        } else if (Global.latlonType == 1) {
            tvCurrentLonLat.setText(PositionConvertUtils.changeToDFM2(geoPoint.getLongitude()) + "，" + PositionConvertUtils.changeToDFM2(geoPoint.getLatitude()));
        }
    }

    /**
     * Registers with the host MainActivity for data it passes back. Code 404 carries a position to
     * fly to; code 606 carries an area bound that is only cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainActivity) getActivity()).setOnActivityDataChangedListener(new MainActivity.OnActivityDataChangedListener() {
            @Override
            public void onActivityDataChanged(int resultCode, Serializable serializable) {
                switch (resultCode) {
                    case 404:
                        PublicCollectAndFoundPosition positionBean = (PublicCollectAndFoundPosition) serializable;
                        // Latitude and longitude arrive as strings, and a non-numeric value throws
                        // NumberFormatException. The map animates to the point at zoom 15 over
                        // 1000 ms.
                        double lat = Double.parseDouble(positionBean.getLat());
                        double lon = Double.parseDouble(positionBean.getLng());
                        osmMapView.getController().animateTo(new GeoPoint(lat, lon), 15.0, 1000l);
                        break;
                    case 606:
                        AreaSelectBound mAreaList = (AreaSelectBound) serializable;
                        break;

                }

            }
        });
    }

    /**
     * Listens for the local "android.intent.action.CART_BROADCAST" action. Each extra is checked
     * on its own, so one intent can ask for several updates, and they run in the order written
     * below.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.action.CART_BROADCAST");
        instance.registerReceiver(cartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "lable" extra draws that label and opens the label panel on it.
                UserLabelPostBen labelBean = (UserLabelPostBen) intent.getSerializableExtra("lable");
                if (labelBean != null) {
                    reDrawLabelView(labelBean);
                }
                // A "refrsh_lable" flag reloads the user's labels from the server.
                boolean isRefersh = intent.getBooleanExtra("refrsh_lable", false);
                if (isRefersh) {
                    presenter.getLabelList(UserUtils.getUserId(getContext()));
                }

                // A "collection" extra adds a single collection mark; the true argument differs
                // from the false used when the full list is redrawn.
                ListOfCollection.DataBean.ListsBean collectBean = (ListOfCollection.DataBean.ListsBean) intent.getSerializableExtra("collection");
                if (collectBean != null) {
                    CollectionOverlyEngine.getInstance().createCollectMarkOverlay(osmMapView, collectBean, true);
                }

                isRefersh = intent.getBooleanExtra("refrsh_collection", false);
                if (isRefersh) {
                    presenter.getCollectionList2(UserUtils.getUserId(getContext()));
                }

                // The orientation provider is reopened only when the string extra equals
                // "reStartLocation".
                String reStartLocation = intent.getStringExtra("reStartLocation");
                if ("reStartLocation".equals(reStartLocation)) {
                    MapEngine.getInstance().openOrientationProvider();
                }

                // With "kmlrefresh", all KML overlays are redrawn for the "locationId" extra,
                // which is null when absent.
                boolean mKmlRefrsh = intent.getBooleanExtra("kmlrefresh", false);
                String locationId = intent.getStringExtra("locationId");
                if (mKmlRefrsh) {
                    loadNativeKml(locationId);
                }

                // The "data" extra is read every time but drawn as a highlighted KML overlay only
                // when "loadOneKmlLight" is true.
                boolean flag = intent.getBooleanExtra("loadOneKmlLight", false);
                OneKmlLightBean nativeKmlBean = (OneKmlLightBean) intent.getSerializableExtra("data");
                if (flag) {
                    KMLEngine.getInstance().drawOverlayLight(osmMapView, nativeKmlBean);
                }
                boolean isTrackerRefresh = intent.getBooleanExtra("isTrackerRefresh", false);
                if (isTrackerRefresh) {
                    boolean isShowDetail = intent.getBooleanExtra("isShowDetail", false);
                    // The tracker id is read under the key "tackerId" and defaults to -1 when
                    // absent.
                    long trackerId = intent.getLongExtra("tackerId", -1);
                    loadNativeTracker(isShowDetail, trackerId);
                }

                boolean isTrackerRefreshNew = intent.getBooleanExtra("isTrackerRefreshNew", false);
                if (isTrackerRefreshNew) {
                    // "isTrackerRefreshNew" reloads trackers from the server, while
                    // "isTrackerRefresh" above redraws them from local data.
                    presenter.getTrackerList(UserUtils.getUserId(getContext()));
                }
                boolean is_update_mapsetting = intent.getBooleanExtra("is_update_mapsetting", false);
                if (is_update_mapsetting) {
                    // Reapplies the saved map settings after another screen changes them.
                    loadNativeMapSetting();
                }
                // Each city can hold several rings of coordinates, and each non-empty ring is
                // drawn as its own polygon labelled with the city name. A city with two rings
                // gives two polygons. Drawing any ring shows the clean-map button so the user can
                // remove them.
                AreaSelectBound areaSelectBound = (AreaSelectBound) intent.getSerializableExtra("areaSelectBound");
                if (areaSelectBound != null) {
                    List<City> data = areaSelectBound.getData();
                    //画多边形
                    if (data != null && data.size() != 0) {
                        for (City city : data) {

                            List<List<City.CoordinatesBean>> coordinates = city.getCoordinates();
                            if (coordinates != null && coordinates.size() != 0) {
                                for (List<City.CoordinatesBean> list : coordinates) {
                                    ArrayList<GeoPoint> points = new ArrayList<>();
                                    for (City.CoordinatesBean bean : list) {
                                        // The coordinate strings are parsed as numbers, so a
                                        // non-numeric value throws NumberFormatException and the
                                        // remaining extras are not handled.
                                        points.add(new GeoPoint(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng())));
                                    }
                                    if (points.size() != 0) {
                                        rlCleanMap.setVisibility(View.VISIBLE);
                                        DrawUtils.getInstance().drawPolygon(osmMapView, city.getName(), points);

                                    }
                                }
                            }
                        }
                    }
                }

                boolean isRefreshLableNative = intent.getBooleanExtra("native_lable_refresh", false);
                if (isRefreshLableNative) {
                    loadNativeLable();
                }
            }
        }, mIntentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts here and ends in onPause under the same title, so the
        // two calls pair up.
        MobclickAgent.onPageStart(Global.firstFragmentTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(Global.firstFragmentTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases location, the Baidu map view, speech, the follow timer and the receiver. The
        // Baidu view is nulled so it is destroyed only once.
        LocationUtils.recycle();
        if (mBaiDuMapView != null) {
            mBaiDuMapView.onDestroy();
            mBaiDuMapView = null;
        }
        // 退出时释放连接
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        // Cancels any follow timer still running, so no recentring task fires after the view is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Unregisters through the activity's LocalBroadcastManager, then sets the receiver to null
        // so it is not unregistered twice.
        if (cartReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartReceiver);
            cartReceiver = null;
        }
    }
}
