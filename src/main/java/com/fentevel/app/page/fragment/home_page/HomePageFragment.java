/*
 * Runs the home map screen on an osmdroid MapView: it binds views with ButterKnife, hands the
 * compass, measure, label, offline and free-draw panels to helper objects, and turns taps into
 * map, overlay or navigation actions. initData asks the presenter for map lists and server
 * switches, and each on... callback applies its result to view visibility or to static AppState
 * fields that other classes read. The chosen map goes through initMap, which publishes it to
 * AppState and saves it under AppState.googleMapInfoKey; initData and refreshAndShowCustomMaps
 * read that saved entry back to restore and highlight the selection. Map scroll, zoom and touch
 * listeners refresh coordinate text, dash lines, the VIP zoom cap and history or street-view
 * state. The MMKV key "location" ("lat,lon,zoom") is written on scroll and read when settings are
 * applied.
 */
package com.fentevel.app.page.fragment.home_page;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.adapter.MapListAdapter;
import com.fentevel.app.adapter.WmsOverlayAdapter;
import com.fentevel.app.cache.CollectionLoader;
import com.fentevel.app.cache.CollectionOverlays;
import com.fentevel.app.cache.CompassManager;
import com.fentevel.app.map.marker.RouteDrawer;
import com.fentevel.app.map.history.HistorySliderHelper;
import com.fentevel.app.label.LabelLineManager;
import com.fentevel.app.label.LableLineManager;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.map.location.AmapLocator;
import com.fentevel.app.measure.MeasureOverlay;
import com.fentevel.app.measure.MeasureOverlayManager;
import com.fentevel.app.map.overlay.CompassOverlayHelper;
import com.fentevel.app.map.overlay.LocationOverlayHelper;
import com.fentevel.app.map.overlay.MapLayerManager;
import com.fentevel.app.map.overlay.MapboxStyleOverlay;
import com.fentevel.app.map.overlay.LongPressHelper;
import com.fentevel.app.tracker.TrackOverlayManager;
import com.fentevel.app.wms.overlay.WmsOverlayManager;
import com.fentevel.app.bean.AreaChooseBound;
import com.fentevel.app.bean.BoundaryCityDetailResp;
import com.fentevel.app.bean.BoundaryDetailCity;
import com.fentevel.app.bean.BoundarySimpleCity;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.bean.CollectionIconListBean;
import com.fentevel.app.bean.CollectionIconResp;
import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.bean.ConfigResp;
import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.bean.DB_Wms;
import com.fentevel.app.bean.DesPublicBean;
import com.fentevel.app.bean.HistoryMapBean;
import com.fentevel.app.bean.IconsResp;
import com.fentevel.app.bean.MapsResp;
import com.fentevel.app.bean.MessageEvent;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.bean.PublicCAFPosition;
import com.fentevel.app.bean.WmsOverlayResp;
import com.fentevel.app.core.db.CollectionIconHandle;
import com.fentevel.app.core.db.LableIconDao;
import com.fentevel.app.core.db.MapDetailDao;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.core.db.WmsDao;
import com.fentevel.app.helper.RouteOverlayManager;
import com.fentevel.app.helper.ChinaRegionChecker;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.custom_view.my_dg.GpsStatusDialog;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.custom_view.my_dg.VipChargeDialog;
import com.fentevel.app.custom_view.other.CoordinateCopyPopup;
import com.fentevel.app.homepage.FreeDrawPanel;
import com.fentevel.app.homepage.HomeMapController;
import com.fentevel.app.homepage.LabelPanel;
import com.fentevel.app.homepage.LuopanPanel;
import com.fentevel.app.homepage.MeasurePanel;
import com.fentevel.app.homepage.OfflineSwitchPanel;
import com.fentevel.app.map.settings.MapSettingsPresenter;
import com.fentevel.app.map.settings.MapSettingsView;
import com.fentevel.app.util.CipherUtils;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.LocationPermissions;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.HistoryMapParser;
import com.fentevel.app.util.Logger;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.util.CoordinateFormat;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.RequestCodes;
import com.fentevel.app.page.Activity_ACTWebView;
import com.fentevel.app.page.Activity_CustionMapSource;
import com.fentevel.app.page.Activity_DownLoadOfflineMap;
import com.fentevel.app.page.Activity_File;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_SearchAddress;
import com.fentevel.app.page.Activity_ThreeDMap;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.page_base.BaseFragment;
import com.tencent.mmkv.MMKV;
import com.warkiz.widget.IndicatorSeekBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.osmdroid.events.ZoomEvent;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class HomePageFragment extends BaseFragment<MapSettingsPresenter> implements MapSettingsView {
    private boolean isFullScreen;
    /**
     * Default MMKV instance, set in initView before listener() runs, because both the scroll
     * listener and setMapSetting read or write the "location" key through it.
     */
    private MMKV mmkvStore;
    @BindView(R.id.rl_indicatorSeekBar)
    RelativeLayout rlIndicatorSeekBar;
    @BindView(R.id.i_seekbar)
    IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.map_view)
    MapView osmdroidMap;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_denggaoxian)
    RelativeLayout rlDenggaoxian;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_map_zoom_level)
    TextView tvMapZoomLevel;
    @BindView(R.id.rl_root)
    RelativeLayout rlRootView;
    @BindView(R.id.rl_3d)
    RelativeLayout rl3D;
    @BindView(R.id.rl_vr)
    RelativeLayout rlVr;
    @BindView(R.id.rl_street_scape)
    RelativeLayout rlStreetView;
    @BindView(R.id.sv_map)
    ScrollView svMapDrawer;
    @BindView(R.id.rl_wms)
    RelativeLayout rlWmsDrawer;
    @BindView(R.id.iv_place_holder)
    ImageView imStreetviewPlaceholder;
    @BindView(R.id.iv_free_draw)
    ImageView ivFreeDraw;
    @BindView(R.id.iv_denggaoxian)
    ImageView ivDenggaoxian;
    @BindView(R.id.iv_road_net)
    ImageView ivRoadNet;
    @BindView(R.id.iv_streetscape)
    ImageView ivStreet;
    @BindView(R.id.iv_street_bg)
    NiceImageView ivStreetBg;
    @BindView(R.id.iv_full_screen)
    ImageView ivAllScreen;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Rebuilt by every refreshAndShowCloudMaps call. It is null until the first map-list response
     * arrives, which is why the custom-map tag callback checks it before notifying.
     */
    private MapListAdapter adapter_map;
    @BindView(R.id.iv_vip_map)
    ImageView ivVipMap;
    @BindView(R.id.cengji_listview)
    ListView mMapsListView;
    @BindView(R.id.wms_listview)
    ListView mWmsListView;
    /**
     * Created on the first zoom past the VIP cap in onZoom and reused for each later show.
     */
    private VipChargeDialog vipChargeDialog;
    @BindView(R.id.rl_compass_follow_bg)
    RelativeLayout rlCompassFollowBackgroudView;
    /**
     * Created by copmpassFollow when absent. It is cancelled and set to null by copmpassDisFollow
     * and onDestroy, so a later follow builds a new one.
     */
    private Timer compassFollowTimer;
    @BindView(R.id.compass_follow_bg)
    ImageView ivCompassFollowView;
    @BindView(R.id.tv_current_radius)
    TextView tvCurrentRadius;
    @BindView(R.id.tv_current_altitude)
    TextView tvCurrentAltitude;
    @BindView(R.id.rl_gps_status)
    RelativeLayout rlGpsStatus;
    @BindView(R.id.rl_location_compass)
    RelativeLayout rlLocationCompassView;
    @BindView(R.id.rl_my_luopan)
    RelativeLayout rlLuopan;
    @BindView(R.id.iv_center)
    ImageView ivShizi;
    @BindView(R.id.iv_compass_center)
    ImageView ivCompassCenter;
    @BindView(R.id.iv_cengji)
    ImageView ivImagesMenu;
    @BindView(R.id.iv_location_compass)
    ImageView ivLocationCompass;
    @BindView(R.id.tv_current_lonlat)
    TextView tvCurrentLonLat;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.tv_screen_center)
    TextView tvScreenCenter;
    @BindView(R.id.tv_denggaoxian)
    TextView tvDenggaoxian;
    @BindView(R.id.tv_road_net)
    TextView tvRoadNet;
    @BindView(R.id.tv_streetscape)
    TextView tvStreet;
    @BindView(R.id.tv_free_draw)
    TextView tvFreeDraw;
    @BindView(R.id.tv_vr)
    TextView tvVr;
    @BindView(R.id.tv_map_identity)
    TextView tvMapIdentity;
    @BindView(R.id.vr_icon)
    ImageView vrIcon;
    @BindView(R.id.rl_messure_view)
    RelativeLayout rlMeasureView;
    @BindView(R.id.rl_offline_map_tool_view)
    RelativeLayout rlOfflineMapToolView;
    @BindView(R.id.rl_label_view)
    RelativeLayout rlLableView;
    @BindView(R.id.rl_streetview_holder)
    RelativeLayout rlStreetviewHolder;
    @BindView(R.id.iv_north_direction)
    ImageView ivNorthDirectionView;
    @BindView(R.id.tv_location_direction)
    TextView tvLocationDircetionView;
    @BindView(R.id.rl_add_interest)
    RelativeLayout rlNotice;
    /**
     * Compass panel helper; the touch listener calls updateAngleLabel on it after declination is
     * recomputed.
     */
    private LuopanPanel homepageCompassViewClickHelper;
    @BindView(R.id.rl_wms_overlay)
    RelativeLayout rlWmsOverlay;
    /**
     * Tools helper built in initView; onOpenVip calls bindDrawerActions on it again after the VIP
     * switch turns on.
     */
    private HomeMapController homepageToolsClickHelper;
    /**
     * Single-thread executor handed to the presenter for history-code requests, so those requests
     * run one at a time in the order they were submitted.
     */
    Executor mSingleThreadPool = Executors.newSingleThreadExecutor();
    private FreeDrawPanel homepageFreeDrawViewClickHelper;
    /**
     * Output list shared with the presenter: getHistoryValueByServer clears it and passes it into
     * fetchHistoryCodes to be filled.
     */
    ArrayList<HistoryMapBean> histroyCodeList = new ArrayList<>();
    private AmapLocator locationService;
    @BindView(R.id.rl_clean_map)
    RelativeLayout rlCleanMap;
    /**
     * Map details taken from the "自定义地图集" group of each cloud response. This class only appends to
     * it, and refreshAndShowCustomMaps inserts its entries into MapDetailDao.
     */
    ArrayList<DB_MapDetail> cloudCustomMapList = new ArrayList<>();
    /**
     * Config value from onHistoricalValueUrl, used as the address for fetching the full
     * history-code list.
     */
    private String historicalValueUrl;
    /**
     * Set by the "refresh_maplist" event and cleared once the next map-list response has
     * reapplied the server default.
     */
    private boolean isLoadCloudDefaultMap =false;
    private BroadcastReceiver cartReceiver;
    /**
     * Eagerly created shared instance returned by getInstance; a fragment instantiated any other
     * way is a separate object with its own fields.
     */
    public static HomePageFragment homePageFragment = new HomePageFragment();
    private TagAdapter tagAdapter;
    @BindView(R.id.tfl_custom_map)
    TagFlowLayout tagFlowLayout;
    /**
     * Stays null until onGetHistoryAllCodesSuccess parses the server string;
     * getHistoryValueByServer returns early while it is null or empty.
     */
    private List<HistoryMapBean> historyAllCodeBeans;
    /**
     * Collection paging: 100 per page, starting at page 1. onCollectListData asks for the next
     * page whenever a full page comes back. For example, 250 collections arrive as 100, 100 and
     * 50, so three requests are made.
     */
    private int collectPageSize = 100;
    private int collectPageNum = 1;
    private RequestLocationDialog requestLocationDialog;
    /**
     * Toggled by startVR; true while the air-panorama markers are on the map.
     */
    private boolean isOpenVr = false;
    /**
     * Only a message with what == 0 is acted on: labels are reloaded from local storage and the
     * loading indicator is hidden. Any other what value is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what ==0){
                loadNativeLable();
                hideLoading();
            }
        }
    };

    // 取消线
    private void clickCleanMap() {
        // Uses the fully qualified map.marker RouteOverlayManager, the same class that
        // onGetBoundPointsResult draws boundaries with. The imported RouteOverlayManager from the
        // helper package is a different class. Hiding the button afterwards keeps it in step with
        // the map having no boundaries.
        com.fentevel.app.map.marker.RouteOverlayManager.getInstance().clearRoute(osmdroidMap);
        rlCleanMap.setVisibility(View.GONE);

    }

    // 自定义地图源
    private void clickCustionMapSource() {

        Intent intent_ACTWebView = new Intent(getContext(), Activity_CustionMapSource.class);
        startActivity(intent_ACTWebView);

    }

    // 等高线
    private void clickDengGaoXian() {
        // Gate order is login first, then VIP. With no token the login screen opens; with a token
        // but no VIP access the recharge screen opens. The contour state only changes when both
        // checks pass.
        Context context = getContext();
        if (!UserHelper.hasToken(context)) {
            Intent intent = new Intent(context, Activity_UserLogin.class);
            startActivity(intent);
            return;
        }
        if (!UserHelper.checkVipAccess(getContext())) {
            Intent intent = new Intent(context, Activity_VipRecharge.class);
            context.startActivity(intent);
            return;
        }
        // contourVisible is read before the flip below, so true means the overlay is showing now
        // and is removed.
        if (AppState.contourVisible) { // 移除等高线
            ivDenggaoxian.setBackgroundResource(R.drawable.denggaoxian);
            tvDenggaoxian.setTextColor(getResources().getColor(R.color.white));
            MapboxStyleOverlay.getInstance()
                    .removeOverlay(osmdroidMap);
        } else { // 添加等高线
            ivDenggaoxian.setBackgroundResource(R.drawable.denggaoxian_select);
            tvDenggaoxian.setTextColor(getResources().getColor(R.color.main_color));
            MapboxStyleOverlay.getInstance()
                    .addOverlay(osmdroidMap);
        }
        AppState.contourVisible =!AppState.contourVisible;
    }

    // 系统文件夹
    private void clickFile() {
        Intent intent_ACTWebView = new Intent(getContext(), Activity_File.class);
        startActivity(intent_ACTWebView);
    }

    // 绘制/导出
    private void clickFreeDraw() {
        // freeDrawStarted is set before the panel starts, and the chrome is hidden while drawing.
        AppState.freeDrawStarted = true;
        notFullScreen();
        // Runs after notFullScreen, so the free-draw panel starts with the tool chrome and bottom
        // navigation already hidden.
        homepageFreeDrawViewClickHelper.init();
    }

    // 全屏
    private void clickFullScreen() {
        // The flag is true after notFullScreen hid the chrome. notFullScreen sets it and
        // fullScreen flips it back.
        if (isFullScreen) {
            fullScreen();
        } else {
            notFullScreen();
        }
    }

    /**
     * 取消指南针跟随
     */
    private void copmpassDisFollow() {
        // Reverses copmpassFollow: the follow indicator is hidden and the location overlay is
        // added back. Map rotation is re-enabled only when the stored "mapsetting" allows
        // rotation. The timer is cancelled and purged so no recentre task fires again, and the map
        // turns back to north with orientation 0.
        rlCompassFollowBackgroudView.setVisibility(View.GONE);
        ivCompassFollowView.setVisibility(View.GONE);
        OsmMapSetting osmMapSetting = (OsmMapSetting)SettingsStore.getInstance(getContext()).getObject(getContext(), "mapsetting");
        if(osmMapSetting!=null && osmMapSetting.isOpenRotate()){
            CompassOverlayHelper.enableRotation();
        }

        LocationOverlayHelper.addLocationOverlay(osmdroidMap);
        if (compassFollowTimer != null) {
            compassFollowTimer.cancel();
            compassFollowTimer.purge();
            compassFollowTimer = null;
        }
        osmdroidMap.setMapOrientation(0);
    }

    /**
     * 开始指南针跟随
     */
    private void copmpassFollow() {
        rlCompassFollowBackgroudView.setVisibility(View.VISIBLE);
        ivCompassFollowView.setVisibility(View.VISIBLE);
        // While following, user rotation is disabled and the location overlay is removed; the
        // indicator views shown above stand in for them.
        CompassOverlayHelper.disableRotation();
        LocationOverlayHelper.removeLocationOverlay(osmdroidMap);
        // The cast requires the host to be Activity_Main; that activity's runOnUiThread is used
        // from the timer thread below.
        Activity_Main activity_main = (Activity_Main) getContext();
        if (compassFollowTimer == null) {
            compassFollowTimer = new Timer();
        }
        // The first run comes 5000 ms after scheduling and then repeats every 5000 ms. Each run
        // animates over 1000 ms to CommonUtils.getSharedGeoPoint() and keeps the current zoom.
        compassFollowTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the map animation is posted to the
                // UI thread before the MapView is touched.
                activity_main.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        osmdroidMap.getController().animateTo(CommonUtils.getSharedGeoPoint(), osmdroidMap.getZoomLevelDouble(), 1000L);
                    }
                });
            }
        }, 5000, 5000);
    }

    // 下载地图
    private void downloadMap() {
        // Nothing happens without all-files access, since the offline download needs storage.
        if (!PermissionHelper.checkAllFilesAccess(getActivity())) {
            return;
        }
        // The download area is the temporary line drawn with RouteDrawer. No line shows a hint to
        // mark the area. Fewer than 3 points cannot enclose an area, so for example 2 points show
        // "至少3个点"; 3 or more open the download screen.
        org.osmdroid.views.overlay.PolyOverlayWithIW tempLine = RouteDrawer.getInstance().getTempLine();
        if (tempLine == null) {
            ToastUtil.showToastTextLong(getContext(), "请在屏幕上标出要下载的区域");
        } else {
            if (tempLine.getActualPoints().size() < 3) {
                ToastUtil.showToastTextLong(getContext(), "至少3个点");
            } else {
                showDownLoadMap();
            }
        }
    }

    // 全屏
    private void fullScreen() {
        // Brings back the tool chrome and bottom navigation and flips isFullScreen.
        // clickFullScreen calls this only while the flag is true, so it ends up false.
        rlRootView.setVisibility(View.VISIBLE);
        AppState.bottomNavigation.setVisibility(View.VISIBLE);
        ivAllScreen.setBackgroundResource(R.drawable.fullscreen);
        isFullScreen = !isFullScreen;

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void getHistoryValueByServer() {
        if (historyAllCodeBeans == null) return;
        if (historyAllCodeBeans.size() == 0) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The host of the current map's URL template is what the history request uses.
            // AppState.currentMapDetail is set by initMap, so this relies on a map having been
            // applied first.
            Uri mapUri = Uri.parse(AppState.currentMapDetail.getUrltemplate());
            String mapHost = mapUri.getHost();
            histroyCodeList.clear();
            // The tile path is "tileZoom/tileX/tileY". For example, 15, 26987 and 12415 give
            // "15/26987/12415". Only the first history code is sent, and histroyCodeList is
            // cleared first so the results are not appended to the previous ones.
            presenter.fetchHistoryCodes(mapHost, historyAllCodeBeans.get(0).code, AppState.tileZoom + "/" + AppState.tileX + "/" + AppState.tileY, historyAllCodeBeans, mSingleThreadPool, histroyCodeList);
        }
    }

    public static HomePageFragment getInstance() {
        return homePageFragment;
    }

    @Override
    public void get3DShowOrNot(ConfigSimpleResp dataBeanHttpResult) {
        // Shows the 3D entry only when the config value is 1 and hides it for any other value. A
        // false status or null data leaves visibility unchanged.
        if (dataBeanHttpResult.isStatus()) {
            if (dataBeanHttpResult.getData() != null) {
                ConfigSimpleResp.DataBean musicDetail = dataBeanHttpResult.getData();
                if (musicDetail != null) {
                    if (musicDetail.getValue() == 1) {
                        rl3D.setVisibility(View.VISIBLE);
                    } else {
                        rl3D.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected MapSettingsPresenter createPresenter() {
        // The presenter keeps this fragment as its view and answers each fetch through the
        // matching on... callback.
        return new MapSettingsPresenter(this);
    }

    @Override
    protected void initData() {
        // Every server fetch runs only when LocationPermissions.isAvailable passes; the stored map
        // and the custom-map tags below are restored either way.
        if (LocationPermissions.isAvailable(getContext())) {
            presenter.fetchAllMapList(UserHelper.getUserId(getContext()));
            presenter.fetchAirPanoOpen();
            presenter.fetchHistoricalValueUrl();
            presenter.fetchMapboxKey();
            presenter.fetchMapboxDgxTileUrl();
            presenter.fetchMapboxDgxAuthKey();
            presenter.fetchAddTileOpen();
            presenter.fetchPanoramicChinaSwitch();
            // Collections need a logged-in user. The page counter is reset to 1 so that
            // onCollectListData clears old markers before drawing the first page.
            if (UserHelper.hasToken(getContext())) {
                collectPageNum = 1;
                presenter.fetchCollectList(UserHelper.getUserId(getContext()), collectPageSize, collectPageNum);
            }
            presenter.fetchStreetViewOpen();
            presenter.fetchVipOpen();
            // 获取标签图标
            if (LableIconDao.getInstance().findAll().size() == 0) {
                presenter.fetchLabelIcons();
            }

            if (CollectionIconHandle.getInstance().getAll().size() == 0) {
                presenter.fetchCollectionIcons();
            }
            presenter.fetch3DConfig();
        }
        // Restores the last chosen map straight away from local settings. onAllMapListData
        // replaces it only when nothing is stored or the refresh flag is set.
        DB_MapDetail moreDetail = (DB_MapDetail) SettingsStore.getInstance(getContext()).getObject(getContext(), AppState.googleMapInfoKey);
        if (moreDetail != null) {
            initMap(moreDetail);
        }
        refreshAndShowCustomMaps();

    }

    @Override
    public void initImmersionBar() {
        // ImmersionBar pads rlSearch below the status bar and keeps light status-bar text over the
        // map.
        com.gyf.immersionbar.ImmersionBar.with(this)
                .titleBar(rlSearch)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepagemap;
    }

    @Override
    protected void initView(View view) {
        mmkvStore = MMKV.defaultMMKV();
        // Registration lets onMessageEvent receive "refresh_maplist"; onDestroy removes it.
        org.greenrobot.eventbus.EventBus.getDefault()
                .register(this);
        Activity_Main activity_main = (Activity_Main) getActivity();
        // Each panel helper gets the host activity, the map and the root view and binds its own
        // controls. Only the tools, compass and free-draw helpers are kept as fields; the measure,
        // offline and label panels are local to this method.
        homepageToolsClickHelper = new HomeMapController(activity_main, osmdroidMap,view);
        homepageToolsClickHelper.bindDrawerActions();
        homepageCompassViewClickHelper = new LuopanPanel(activity_main, osmdroidMap,view);
        homepageCompassViewClickHelper.initViews();
        MeasurePanel measurePanel = new MeasurePanel(activity_main, osmdroidMap,view);
        measurePanel.bindViews();
        OfflineSwitchPanel offlineSwitchPanel = new OfflineSwitchPanel(activity_main, osmdroidMap,view);
        offlineSwitchPanel.bindViews();
        LabelPanel labelPanel = new LabelPanel(activity_main, osmdroidMap,view);
        labelPanel.bindViews();
        homepageFreeDrawViewClickHelper = new FreeDrawPanel(activity_main, osmdroidMap,view);
        // 初始化赋值
        AppState.mapView = osmdroidMap;
        AppState.ivLocationCompass = ivLocationCompass;
        AppState.ivLocationCompassFollow = ivCompassFollowView;
        AppState.tvLocationDirection = tvLocationDircetionView;
        AppState.rootToolsView = rlRootView;
        AppState.labelView = rlLableView;
        AppState.measureView = rlMeasureView;
        AppState.offlineMapToolView = rlOfflineMapToolView;
        AppState.drawerLayout = drawerLayout;
        AppState.gpsStatusLayout = rlGpsStatus;
        MapLayerManager.getInstance().initMap(osmdroidMap);
        // Location starts here only if permission is already held; otherwise the location button
        // or search opens the request dialog.
        initLocationService();
        // Listeners are attached last, after the map layer manager has been set up; listener()
        // also writes the first zoom label from the map's current zoom.
        listener();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Registers a local-broadcast receiver for "android.intent.action.CART_BROADCAST". One
        // intent may carry several extras, and each is checked and handled on its own in the order
        // below. The receiver is kept in cartReceiver so onDestroy can unregister it.
        super.onActivityCreated(savedInstanceState);
        //获取实例
        LocalBroadcastManager broadcastManger = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        //设置广播的名称
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        //动态注册
        broadcastManger.registerReceiver(cartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reStartLocation = intent.getStringExtra("reStartLocation");
                if ("reStartLocation".equals(reStartLocation)) {
                    LocationOverlayHelper.openOrientationProvider();
                }
                boolean isTrackerRefresh = intent.getBooleanExtra("isTrackerRefreshNew", false);
                if (isTrackerRefresh) {
                    refreshNativeTracker();
                }
                boolean isOsmUpdateSetting = intent.getBooleanExtra("is_update_mapsetting", false);
                if (isOsmUpdateSetting) {
                    loadNativeMapSetting();
                }
                // One boundary request is sent per selected city id, and each response is drawn
                // separately by onGetBoundPointsResult. For example, three cities give three
                // requests and three sets of lines. A null or empty city list sends nothing.
                AreaChooseBound areaChooseBound = (AreaChooseBound) intent.getSerializableExtra("areaSelectBound");
                if (areaChooseBound != null) {
                    List<BoundarySimpleCity> cities = areaChooseBound.getData();
                    if (cities != null && cities.size() != 0) {
                        for (BoundarySimpleCity city : cities) {
                            int id = city.getId();
                            presenter.fetchBoundPoints(id);
                        }
                    }
                }
                boolean lableNeedRefresh = intent.getBooleanExtra("native_lable_refresh", false);
                if (lableNeedRefresh) {
                    loadNativeLable();
                }
                boolean lableAttrNeedRefresh = intent.getBooleanExtra("lable_attr_refresh", false);
                if (lableAttrNeedRefresh) {
                    refreshLableAttr();
                }

                boolean customMapsRefresh = intent.getBooleanExtra("custom_maps_refresh", false);
                if (customMapsRefresh) {
                    refreshAndShowCustomMaps();
                }

            }
        }, intentFilter);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onAllMapListData(DesPublicBean stringHttpResult) {
        // The map list arrives as an encrypted string: CipherUtils.decode turns it into JSON and
        // Gson builds a MapsResp. Any exception in decoding, parsing or the processing below is
        // caught and printed, so the drawer lists stay as they were.
        if (stringHttpResult.isStatus()) {
            if (stringHttpResult.getData() != null) {
                Gson gson = new Gson();
                String encryptData = stringHttpResult.getData().getString();
                try {
                    String desString = CipherUtils.decode(encryptData);
                    MapsResp resp = gson.fromJson(desString, MapsResp.class);

                    if (resp.isStatus()) {
                        if (resp.getData() != null) {
                            List<MapsResp.DataBean.MapBean> list = resp.getData().getMap();

                            // In night mode the list is cut down to one "星图" group that holds only
                            // the map with id 40, marked as default. The break leaves only the
                            // inner loop, so a later group that also holds id 40 would replace the
                            // pick. If no id 40 exists, the list is left whole.
                            if (AppState.nightMode) {
                                DB_MapDetail singleGoogleNightMap = null;
                                for (MapsResp.DataBean.MapBean item : list) {
                                    List<DB_MapDetail> mapDetails = item.getList();
                                    for (DB_MapDetail details : mapDetails) {
                                        if (details.getId() == 40) {
                                            singleGoogleNightMap = details;
                                            details.setIsDefault(1);
                                            break;
                                        }
                                    }
                                }
                                if (singleGoogleNightMap != null) {
                                    list.clear();
                                    MapsResp.DataBean.MapBean mapBean = new MapsResp.DataBean.MapBean();
                                    mapBean.setText("星图");
                                    List<DB_MapDetail> detail = new ArrayList<>();
                                    detail.add(singleGoogleNightMap);
                                    mapBean.setList(detail);
                                    list.add(mapBean);
                                }
                            }

                            // 该账号不显示 id 为 32 的地图
                            if (UserHelper.getUserId(getContext()) == 73001750) {
                                for (int j = 0; j < list.size(); j++) {
                                    List<DB_MapDetail> mapDetails = list.get(j).getList();
                                    Iterator<DB_MapDetail> detailIterator = mapDetails.iterator();
                                    while (detailIterator.hasNext()) {
                                        if (detailIterator.next().getId() == 32) {
                                            detailIterator.remove();
                                        }
                                    }
                                }
                            }

                            DB_MapDetail currentStoreDetail = (DB_MapDetail) SettingsStore.getInstance(getContext()).getObject(getContext(), AppState.googleMapInfoKey);
                            // A default is applied only on first run or after "refresh_maplist".
                            // Each detail with isDefault 1 goes through initMap; every call
                            // overwrites AppState and the stored entry, so with several defaults
                            // the last one wins.
                            if (currentStoreDetail == null || isLoadCloudDefaultMap) {
                                for (MapsResp.DataBean.MapBean item : list) {
                                    List<DB_MapDetail> mapDetails = item.getList();
                                    for (DB_MapDetail details : mapDetails) {
                                        if (details.getIsDefault() == 1) {
                                            initMap(details);
                                        }
                                    }
                                }
                                // Cleared after the default has been applied, so later responses
                                // keep the map the user picked.
                                isLoadCloudDefaultMap = false;
                            }
                            // Cloud maps are handled first because that step fills
                            // cloudCustomMapList, which refreshAndShowCustomMaps then writes to
                            // the database.
                            refreshAndShowCloudMaps(list);
                            refreshAndShowCustomMaps();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void changeError(String error) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is cast to Activity_Main to install its data-changed listener. Result code
        // 404 matches the search request in onViewClicked: the returned position's string lat/lng
        // are parsed and the map animates there at zoom 15 over 1000 ms.
        Activity_Main activity_main = (Activity_Main) getActivity();
        activity_main.setOnActivityDataChangedListener(new Activity_Main.OnActivityDataChangedListener() {
            @Override
            public void onDataChanged(int resultCode, Serializable serializable) {
                if (resultCode == 404) {
                    PublicCAFPosition cityBean = (PublicCAFPosition) serializable;
                    double lat = Double.parseDouble(cityBean.getLat());
                    double lon = Double.parseDouble(cityBean.getLng());
                    osmdroidMap.getController()
                            .animateTo(new GeoPoint(lat, lon), 15.0, 1000L);
                }
            }
        });
    }

    @Override
    public void onCollectListData(CollectionResp collectionResp) {
        if (collectionResp.isStatus()) {
            if (collectionResp.getData() != null) {
                if (collectionResp.getData()
                        .getLists() != null) {
                    List<Collection> list = collectionResp.getData()
                            .getLists();
                    // Page 1 replaces all collection markers; later pages add to the ones already
                    // drawn.
                    if (collectPageNum == 1) {
                        CollectionOverlays.getInstance().clearMarkers(osmdroidMap);
                    }
                    if (list.size() != 0) {
                        for (Collection c : list) {
                            // Only collections whose isShow is "1" get a marker; the rest are
                            // skipped but still count toward the page size.
                            if(c.getIsShow().equals("1")){
                                CollectionOverlays.getInstance().addMarker(osmdroidMap, c);
                            }
                        }
                    }

                    // A page exactly as large as collectPageSize may have more behind it, so the
                    // next page is requested. A shorter page, including an empty one, ends the
                    // paging.
                    if(list.size() == collectPageSize){
                        presenter.fetchCollectList(UserHelper.getUserId(getContext()), collectPageSize, ++collectPageNum);
                    }
                }
            }
        }
    }

    @Override
    public void onCollectionIconResult(CollectionIconResp response) {

        if (response.isStatus()) {
            if (response.getData() != null) {
                List<CollectionIconListBean> iconList = response.getData().getLists();

                // The server's icon list replaces the stored collection icons as a whole.
                CollectionIconHandle.getInstance().replaceAll(iconList);
            }
        }

    }

    @Override
    public void onDestroy() {
        // The teardown undoes what setup registered: the EventBus subscription, the compass
        // manager, the follow timer, and the local broadcast receiver. The receiver is
        // unregistered only while an activity is still attached, because LocalBroadcastManager
        // needs its context.
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        CompassManager.getInstance().stop();
        if (compassFollowTimer != null) {
            compassFollowTimer.cancel();
            compassFollowTimer = null;
        }
        if (cartReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartReceiver);
            cartReceiver = null;
        }

    }

    @Override
    public void onGetAddOverlaysSuccess(WmsOverlayResp response) {
        if (response.isStatus()) {
            if (response.getData() != null) {
                List<WmsOverlayResp.DataBean.WMMInfoBean> list = response.getData().getWMMInfo();
                // For each WMS layer from the server, the open flag of a stored record with the
                // same id is copied over before insertIfAbsent. This keeps a layer the user
                // switched on from showing as off after a refresh.
                for (int i = 0; i < list.size(); i++) {
                    List<DB_Wms> wmsList = list.get(i).getList();
                    for (int j = 0; j < wmsList.size(); j++) {
                        DB_Wms requestWms = wmsList.get(j);
                        DB_Wms storedWms = WmsDao.getInstance().findById(requestWms.getId());
                        if (storedWms != null && storedWms.getId() == requestWms.getId()) { // 存在该条新数据，且和下载列表中的相同，更新为当前打开的状态
                            requestWms.setOpen(storedWms.isOpen());
                        }
                        WmsDao.getInstance().insertIfAbsent(requestWms);
                    }

                }
                // The adapter is built from the server groups, not from a database read.
                WmsOverlayAdapter wmsOverlayAdapter = new WmsOverlayAdapter(getContext(), osmdroidMap, list);
                mWmsListView.setAdapter(wmsOverlayAdapter);

            }
        }
        // This runs even when the response failed or had no data, so layers already in WmsDao are
        // still drawn.
        WmsOverlayManager.getInstance().addWmsOverlays(osmdroidMap);

    }

    @Override
    public void onGetBoundPointsResult(BoundaryCityDetailResp response) {
        if (response.isStatus()) {
            if (response.getRows() != null) {
                // Each inner list is one boundary ring. A null or empty result returns before the
                // clean-map button is shown.
                List<List<BoundaryDetailCity.CoordinatesListBean>> coordinateList = response.getRows().getCoordinatesList();
                if (coordinateList == null) {
                    return;
                }
                if (coordinateList.size() == 0) {
                    return;
                }
                rlCleanMap.setVisibility(View.VISIBLE);
                for (List<BoundaryDetailCity.CoordinatesListBean> bean : coordinateList) {
                    ArrayList<GeoPoint> routePoints = new ArrayList<>();
                    for (BoundaryDetailCity.CoordinatesListBean b : bean) {
                        // Lat/lng arrive as strings and are parsed into GeoPoints; rings with no
                        // points are skipped. Drawing goes to AppState.mapView, which initView set
                        // to this fragment's map.
                        routePoints.add(new GeoPoint(Double.parseDouble(b.getLat()), Double.parseDouble(b.getLng())));
                    }
                    if(routePoints.size()!=0){
                        com.fentevel.app.map.marker.RouteOverlayManager.getInstance().drawRoute(AppState.mapView,routePoints);
                    }

                }
            }
        }
    }

    @Override
    public void onGetHistoryAllCodesSuccess(String whole) {
        // Each parse replaces the previous list; getHistoryValueByServer reads its first entry.
        historyAllCodeBeans = HistoryMapParser.parseHistoryMaps(whole);
    }

    @Override
    public void onGetHistoryCodeSuccess(ArrayList<HistoryMapBean> list) {
        // The seek bar is a view, so the update is posted to the UI thread. If the fragment is no
        // longer attached, getActivity is null and the list is dropped.
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HistorySliderHelper.setupSeekBar(activity, indicatorSeekBar, list);
            }
        });
    }

    @Override
    public void onGetLableIconSuccess(IconsResp response) {
        if (response.isStatus()) {
            if (response.getData() != null) {
                IconsResp.DataBean.ListBean lableList = response.getData().getList();
                // Saves the downloaded label icons; initData skips this fetch once the table is
                // non-empty.
                LableIconDao.getInstance().saveIcons(lableList);

            }
        }
    }

    @Override
    public void onHistoricalValueUrl(ConfigResp response) {
        if (response.isStatus()) {
            if (response.getData() != null) {
                historicalValueUrl = response.getData().getValue();
                // First step of the history chain: the URL config leads to fetchHistoryAllCodes,
                // then onGetHistoryAllCodesSuccess fills historyAllCodeBeans, which
                // getHistoryValueByServer needs.
                presenter.fetchHistoryAllCodes(historicalValueUrl);
            }
        }
    }

    @Override
    public void onMapboxDenggaoxianAuthenticationKey(ConfigResp response) {
        if (response.isStatus()) {
            if (response.getData() != null) {
                AppState.contourAuthKey = response.getData().getValue();
                // An empty auth key hides the contour button. A non-empty key leaves its
                // visibility as it was.
                if (TextUtils.isEmpty(AppState.contourAuthKey)) {
                    rlDenggaoxian.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onMapboxDenggaoxianTileUrl(ConfigResp response) {
        if (response.isStatus()) {
            if (response.getData() != null) {
                // Kept in AppState for later use when the contour overlay is shown.
                AppState.contourTileUrl = response.getData().getValue();
            }
        }
    }

    @Override
    public void onMapboxKeyData(ConfigResp response) {
        if (response.isStatus()) {
            if (response.getData() != null) {
                // Stored in AppState so other map classes can read it.
                AppState.mapboxKey = response.getData().getValue();
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. Only "refresh_maplist" is handled: the flag is
     * set before the fetch, so the next onAllMapListData reapplies the server default.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventMessage) {
        String action = eventMessage.getAction();
        switch (action) {
            case "refresh_maplist":
                isLoadCloudDefaultMap =true;
                presenter.fetchAllMapList(UserHelper.getUserId(getContext()));
                break;
        }
    }

    @Override
    public void onOpenAirPano(ConfigSimpleResp dataBeanHttpResult) {
        if (dataBeanHttpResult.isStatus()) {
            if (dataBeanHttpResult.getData() != null) {
                int isShow = dataBeanHttpResult.getData().getValue();
                // Value 1 turns AppState.airPanoOpen on and shows the VR entry; any other value
                // turns both off. rlVr is null-checked before use.
                if (isShow == 1) {
                    AppState.airPanoOpen = true;
                    if(rlVr != null){
                        rlVr.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppState.airPanoOpen = false;
                    if(rlVr != null){
                        rlVr.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onOpenStreetView(ConfigSimpleResp dataBeanHttpResult) {
        if (dataBeanHttpResult.isStatus()) {
            if (dataBeanHttpResult.getData() != null) {
                int isViewOpen = dataBeanHttpResult.getData().getValue();
                // Value 1 opens street view and shows its entry; any other value turns both off.
                if (isViewOpen == 1) {
                    AppState.streetViewOpen = true;
                    rlStreetView.setVisibility(View.VISIBLE);
                } else {
                    AppState.streetViewOpen = false;
                    rlStreetView.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    public void onOpenVip(ConfigSimpleResp dataBeanHttpResult) {
        if (dataBeanHttpResult.isStatus()) {
            if (dataBeanHttpResult.getData() != null) {
                int isOpenVip = dataBeanHttpResult.getData().getValue();
                // Value 1 sets AppState.updateAvailable, which turns on the VIP zoom cap in
                // onZoom, shows the VIP map icon, and rebinds the drawer actions. Any other value
                // hides the icon and disables the cap.
                if (isOpenVip == 1) {
                    AppState.updateAvailable = true;
                    ivVipMap.setVisibility(View.VISIBLE);
                    homepageToolsClickHelper.bindDrawerActions();
                } else {
                    AppState.updateAvailable = false;
                    ivVipMap.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RequestCodes.requestCodeLocation) {
            // Location is started only when exactly three results come back and the second and
            // third are granted; the first result is not checked. Once granted, the map gets its
            // location layer and animates to the stored AppState position.
            if (grantResults.length == 3 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
                AppState.locationPermissionOpen = true;
                MapLayerManager.getInstance().initLocation(osmdroidMap);
                AppState.mapView.getController().animateTo(new GeoPoint(AppState.latitude, AppState.longitude));
            }
        }
        // The permission popup is dismissed for every request code, not only the location one.
        PermissionHelper.dismissPopup();
    }

    @Override
    public void onShowSceneExporeData(ConfigSimpleResp dataBeanHttpResult) {
    }

    @Override
    public void onShowWmsOverlay(ConfigSimpleResp dataBeanHttpResult) {
        if (dataBeanHttpResult.isStatus()) {
            if (dataBeanHttpResult.getData() != null) {
                ConfigSimpleResp.DataBean musicDetail = dataBeanHttpResult.getData();
                if (musicDetail != null) {
                    // Value 1 shows the WMS entry and fetches the layer list. Any other value
                    // hides it and deletes all stored WMS records, so nothing remains to be drawn.
                    if (musicDetail.getValue() == 1) {
                        if(rlWmsOverlay!=null){
                            rlWmsOverlay.setVisibility(View.VISIBLE);
                        }
                        presenter.fetchWmsOverlays();
                    } else {
                        if(rlWmsOverlay!=null){
                            rlWmsOverlay.setVisibility(View.GONE);
                        }
                        WmsDao.getInstance().deleteAll();
                    }
                }
            }
        }
    }

    private void initLocationService() {
        if (PermissionHelper.hasLocationPermission(getActivity())) {
            startLocation();
        }
    }

    private void initMap(DB_MapDetail mapDetail) {
        // Does nothing for a null detail. Otherwise the detail's id, zoom range, name and
        // projection go into AppState before the layers are rebuilt, because other code reads
        // these fields.
        OsmMapSetting osmMapSetting = (OsmMapSetting) SettingsStore.getInstance(getContext()).getObject(getContext(), AppState.mapSettingKey);
        if (mapDetail != null) {
            AppState.currentMapDetail = mapDetail;
            AppState.currentMapId = mapDetail.getId();
            AppState.maxZoom = mapDetail.getMaxzoom();
            AppState.minZoom = mapDetail.getMinzoom();
            AppState.mapName = mapDetail.getName();
            AppState.mapProjection = mapDetail.getProjection();
            // The source is set with the road layer hidden. The stored road setting is then
            // applied on top; without stored settings, roads stay hidden and the road icon is not
            // touched.
            MapLayerManager.getInstance()
                    .setMapSource(osmdroidMap, mapDetail, false)
                    .setRoadVisible(osmdroidMap, false)
                    .addOverlays(osmdroidMap, ivNorthDirectionView);
            if (osmMapSetting != null) {
                MapLayerManager.getInstance().setRoadVisible(osmdroidMap, osmMapSetting.isNetCheck());
                if (osmMapSetting.isNetCheck()) {
                    ivRoadNet.setBackgroundResource(R.drawable.road_net_select);
                    tvRoadNet.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    ivRoadNet.setBackgroundResource(R.drawable.road_net_unselect);
                    tvRoadNet.setTextColor(getResources().getColor(R.color.white));
                }

            }
            // Reloads the map settings and collection markers for the new source, then saves the
            // detail so the next start and refreshAndShowCustomMaps restore this map. An empty
            // attribution clears the label instead of leaving the previous map's text.
            loadNativeData();
            SettingsStore.getInstance(getContext()).putObject(getContext(), AppState.googleMapInfoKey, mapDetail);
            if(!TextUtils.isEmpty(mapDetail.getAttribution())){
                tvMapIdentity.setText(mapDetail.getAttribution());
            }else {
                tvMapIdentity.setText("");
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void listener() {
        // The first label has no "级" suffix; onZoom adds it from then on.
        tvMapZoomLevel.setText("" + (int) osmdroidMap.getZoomLevelDouble());
        osmdroidMap.addMapListener(new org.osmdroid.events.MapListener() {
            @Override
            public boolean onZoom(ZoomEvent event) {
                // VIP zoom cap: when the switch is on, the current map has a non-zero vipCount and
                // the user is not VIP, a zoom above 14 is set back to 14 and the recharge dialog
                // is shown. For example, pinching to 15.3 ends at 14. Returning false lets the map
                // keep handling the event.
                AppState.zoomLevel = event.getZoomLevel();
                if (AppState.updateAvailable) {
                    if (AppState.currentMapDetail != null && AppState.currentMapDetail.getVipCount() != 0 && !UserHelper.isVip(getContext())) {
                        if (osmdroidMap.getZoomLevelDouble() > 14) {
                            osmdroidMap.getController().setZoom(14.0);
                            if(vipChargeDialog == null){
                                vipChargeDialog = new VipChargeDialog(getActivity());
                            }
                            vipChargeDialog.show();
                        }
                    }
                }

                tvMapZoomLevel.setText("" + (int) osmdroidMap.getZoomLevelDouble() + "级");
                return false;
            }

            @Override
            public boolean onScroll(org.osmdroid.events.ScrollEvent event) {
                // Every scroll reformats the centre coordinates and moves the active label,
                // measure and route dash lines so they end at the new map centre.
                setLocationNotice();
                GeoPoint geoPoint = CommonUtils.getMapCenter(osmdroidMap);
                // Label dash lines follow AppState.labelType and measure dash lines follow
                // AppState.measureType. The two are independent, so one scroll can update both.
                if (AppState.labelType == 1) {
                    LableLineManager.getInstance().updateDashLine(osmdroidMap, geoPoint);
                } else if (AppState.labelType == 2) {
                    LabelLineManager.getInstance().updateDashedLine(osmdroidMap, geoPoint);
                }
                if (AppState.measureType == 0) {
                    MeasureOverlay.getInstance().updateDashLine(osmdroidMap, geoPoint);
                } else if (AppState.measureType == 1) {
                    MeasureOverlayManager.getInstance().updateDashedLine(osmdroidMap, geoPoint);
                }
                if (AppState.locationEnabled) {
                    RouteOverlayManager.getInstance().updateDashedLine(osmdroidMap, geoPoint);
                }
                // Location type 1 means the large compass panel is open, so its two coordinate
                // lines follow the map centre.
                if (AppState.locationType == 1) {
                    setLocationValue(geoPoint);
                }
                // Saved as "lat,lon,zoom", for example "39.9,116.4,12.5"; setMapSetting splits
                // this on commas when restoring the view.
                if (AppState.backLocation || AppState.saveLocation) {
                    mmkvStore.encode("location", geoPoint.getLatitude() + "," + geoPoint.getLongitude() + "," + osmdroidMap.getZoomLevelDouble());
                }
                return false;
            }
        });
        tvCurrentLonLat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoordinateCopyPopup popup = new CoordinateCopyPopup(getContext(), tvCurrentLonLat);
                popup.show();
            }
        });

        osmdroidMap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Three separate ACTION_UP checks run on every release: street-view placeholder,
                // history refetch and compass declination. Returning false leaves panning and
                // zooming to the map.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (AppState.streetViewMode) {
                        org.osmdroid.api.IGeoPoint centerPoint = osmdroidMap.getMapCenter();
                        // Outside the street-view area only the placeholder image is set. Inside
                        // it, the holder is shown and the image depends on whether isInChina
                        // returns 1.
                        boolean areaInside = CoordinateConverter.isInsideArea(centerPoint.getLatitude(),centerPoint.getLongitude());
                        if(!areaInside)
                        {
                            imStreetviewPlaceholder.setBackgroundResource(R.drawable.streetview_placeholder);
                        }
                        else
                        {
                            rlStreetviewHolder.setVisibility(View.VISIBLE);
                            if(ChinaRegionChecker.isInChina(getContext(), centerPoint.getLatitude(), centerPoint.getLongitude()) ==1){
                                imStreetviewPlaceholder.setBackgroundResource(R.drawable.streetview_placeholder);
                            }else {
                                imStreetviewPlaceholder.setBackgroundResource(R.drawable.streetview_placeholder_empty);
                            }
                        }

                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (AppState.historyMode) {
                        // History codes are refetched on release only in history mode and while
                        // AppState.tileZoom is below 18.
                        if (AppState.tileZoom < 18){
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                getHistoryValueByServer();
                            }
                        }
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (AppState.luopanShown) {
                        // Only the tools helper is null-checked; the compass helper is created in
                        // the same initView step.
                        if (homepageToolsClickHelper != null) {
                            homepageToolsClickHelper.updateDeclination(osmdroidMap);
                            homepageCompassViewClickHelper.updateAngleLabel();
                        }
                    }
                }
                return false;
            }
        });
    }

    private void loadNativeData() {
        // Map settings first, then collection markers from the local cache, both against the
        // current map.
        loadNativeMapSetting();
        CollectionLoader.getInstance().refresh(osmdroidMap);
    }

    private void loadNativeLable() {
        LableOverlayManager.getInstance().refresh(osmdroidMap);

    }

    /**
     * @description 加载本地缓存map设置
     */
    private void loadNativeMapSetting() {
        // With no saved setting, a default OsmMapSetting is created, saved, then applied, so later
        // reads of "mapsetting" find a value.
        OsmMapSetting osmMapSetting = (OsmMapSetting) SettingsStore.getInstance(getContext()).getObject(getContext(), "mapsetting");
        if (osmMapSetting != null) {
            setMapSetting(osmMapSetting);
        } else {
            OsmMapSetting osmMapSetting1 = new OsmMapSetting();
            SettingsStore.getInstance(getContext()).putObject(getContext(), "mapsetting", osmMapSetting1);
            setMapSetting(osmMapSetting1);

        }
    }

    /**
     * Location button cycles a three-state value kept in AppState.locationType. 0 shows the large
     * compass panel and moves to 1; 1 starts compass follow and moves to 2; 2 stops following,
     * recenters on the default position and moves back to 0.
     */
    private void location() {
        // Without location permission the request dialog opens and the state does not advance.
        if (!PermissionHelper.hasLocationPermission(getActivity())) {
            new RequestLocationDialog(getActivity(), RequestCodes.requestCodeLocation, "定位、导航、GPS信息", "将申请定位权限，获取您的位置信息").show();
            return;
        }
        /**
         *获取当前地图 中心点
         *
         */
        GeoPoint screenCenterPoint = CommonUtils.getMapCenter(osmdroidMap);
        String screenCenterPointLatitude = CommonUtils.formatDecimal(2, screenCenterPoint.getLatitude());
        String screenCenterPointLongitude = CommonUtils.formatDecimal(2, screenCenterPoint.getLongitude());
        String defaultPointLatitude = CommonUtils.formatDecimal(2, AppState.latitude);
        String defaultPointLongitude = CommonUtils.formatDecimal(2, AppState.longitude);
        if (!screenCenterPointLatitude.equals(defaultPointLatitude) && !screenCenterPointLongitude.equals(defaultPointLongitude)) {
            AppState.locationType = 2;
        }
        switch (AppState.locationType) {
            case 0:
                ivLocation.setBackgroundResource(R.drawable.dingwei2);
                rlLocationCompassView.setVisibility(View.VISIBLE);
                ivCompassCenter.setVisibility(View.VISIBLE);
                copmpassDisFollow();
                setLocationValue(screenCenterPoint);
                // Altitude is rendered through BigDecimal.toPlainString and then parsed to float
                // for the label; for example 43.5 shows as "43.5米".
                String altitude = new BigDecimal(AppState.altitude).toPlainString();


                tvCurrentRadius.setText("水平误差：±" + AppState.locationAccuracy);
                tvCurrentAltitude.setText("我的位置海拔：" + Float.parseFloat(altitude) + "米");
                // The compass image and its centre are sized to a square 85% of the screen width,
                // for example 918 px on a 1080 px screen, and centred in the parent.
                int mScreenWidth = (int) (CommonUtils.getScreenWidth((Activity_Main) getContext()) * 0.85);
                RelativeLayout.LayoutParams compassLayoutParams = new RelativeLayout.LayoutParams(mScreenWidth, mScreenWidth);
                compassLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ivLocationCompass.setLayoutParams(compassLayoutParams);
                ivCompassCenter.setLayoutParams(compassLayoutParams);
                AppState.locationType = 1;
                break;
            case 1:
                ivLocation.setBackgroundResource(R.drawable.dingwei2);
                rlLocationCompassView.setVisibility(View.GONE);
                ivCompassCenter.setVisibility(View.GONE);
                copmpassFollow();
                AppState.locationType = 2;
                break;
            case 2: // "不跟随";
                ivLocation.setBackgroundResource(R.drawable.dingwei);
                rlLocationCompassView.setVisibility(View.GONE);
                ivCompassCenter.setVisibility(View.GONE);
                copmpassDisFollow();
                osmdroidMap.getController().setCenter(new GeoPoint(AppState.latitude, AppState.longitude));
                AppState.locationType = 0;
                break;
        }
    }


    // 全屏 是否在首页隐藏
    private void notFullScreen() {
        // Hides the tool chrome and bottom navigation and always sets the flag to true, unlike
        // fullScreen, which toggles it.
        rlRootView.setVisibility(View.GONE);
        AppState.bottomNavigation.setVisibility(View.GONE);
        ivAllScreen.setBackgroundResource(R.drawable.no_fullscreen);
        isFullScreen = true;

    }

    /**
     * Leaves offline-map selection: the notice and offline tools hide, the normal chrome and
     * search return, and the temporary area line is removed.
     */
    private void offlineMapClose() {
        rlNotice.setVisibility(View.GONE);
        AppState.offlineMapOpen = false;
        rlRootView.setVisibility(View.VISIBLE);
        rlOfflineMapToolView.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
        RouteDrawer.getInstance().removeTempLine(osmdroidMap);
    }

    private void refreshAndShowCloudMaps(List<MapsResp.DataBean.MapBean> list) {
        List<MapsResp.DataBean.MapBean> mapDetailGroupsToRemoveSrc = new ArrayList<>();
        // Custom-map groups, identified by the text "自定义地图集", are taken out of the drawer list and
        // their details saved in cloudCustomMapList. Removal happens after the loop so the indexed
        // scan is not disturbed.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getText().equals("自定义地图集")) {
                mapDetailGroupsToRemoveSrc.add(list.get(i));
                List<DB_MapDetail> moreDetails = list.get(i).getList();
                cloudCustomMapList.addAll(moreDetails);
            }
        }
        list.removeAll(mapDetailGroupsToRemoveSrc);

        // 该账号不显示 id 为 38 的地图
        if (UserHelper.getUserId(getContext()) == 73001750) {
            for (int j = 0; j < list.size(); j++) {
                List<DB_MapDetail> mapDetails = list.get(j).getList();
                Iterator<DB_MapDetail> detailIterator = mapDetails.iterator();
                while (detailIterator.hasNext()) {
                    if (detailIterator.next().getId() == 38) {
                        detailIterator.remove();
                    }
                }
            }
        }

        // A new adapter and listener are created on every map-list response, replacing the
        // previous ones.
        adapter_map = new MapListAdapter(getActivity(),osmdroidMap, list);
        mMapsListView.setAdapter(adapter_map);

        adapter_map.setListener(new MapListAdapter.OnMapSelectListener() {
            @Override
            public void onDetailSelected(DB_MapDetail detail) {
                // refreshAndShowCustomMaps rereads the saved map, so the tag highlight follows the
                // drawer selection; the attribution label is updated the same way initMap does it.
                refreshAndShowCustomMaps();
                if(!TextUtils.isEmpty(detail.getAttribution())){
                    tvMapIdentity.setText(detail.getAttribution());
                }else {
                    tvMapIdentity.setText("");
                }
            }
            @Override
            public void onSceneTypeChanged(boolean isShow) {
                if (isShow) {
                    // The history fetch does not read historyMode, so the flag can be set after
                    // it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        getHistoryValueByServer();
                    }

                    AppState.historyMode = true;
                    rlIndicatorSeekBar.setVisibility(View.VISIBLE);
                    indicatorSeekBar.setProgress(100);
                    notFullScreen();
                } else {
                    AppState.historyMode = false;
                    rlIndicatorSeekBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onProjectionChanged(boolean isOpen) {
                // Collection markers are reloaded only when the flag is true.
                if (isOpen) {
                    CollectionLoader.getInstance().refresh(osmdroidMap);
                }

            }
        });
    }

    private void refreshAndShowCustomMaps() {
        DB_MapDetail moreDetail = (DB_MapDetail) SettingsStore.getInstance(getContext()).getObject(getContext(), AppState.googleMapInfoKey);

        // Cloud custom maps go into MapDetailDao before findAll, so the tags list both cloud and
        // locally added custom maps.
        if (cloudCustomMapList.size() != 0) {
            for (DB_MapDetail mapDetail : cloudCustomMapList) {
                MapDetailDao.getInstance().insertIfAbsent(mapDetail);
            }
        }

        List<DB_MapDetail> customMapList = MapDetailDao.getInstance().findAll();

        // 该账号不显示 id 为 32 的地图
        if (UserHelper.getUserId(getContext()) == 73001750) {
            Iterator<DB_MapDetail> detailIterator = customMapList.iterator();
            while (detailIterator.hasNext()) {
                if (detailIterator.next().getId() == 32) {
                    detailIterator.remove();
                }
            }
        }

        List<String> nameList = new ArrayList<>();
        // Every tag is first unselected. The one whose id equals the saved map's id is saved
        // again, reapplied through initMap and marked selected, so the highlight and the live map
        // agree.
        for (DB_MapDetail item : customMapList) {
            item.setSelect(false);
            if (moreDetail != null) {
                if (moreDetail.getId() == item.getId()) {
                    SettingsStore.getInstance(getContext()).putObject(getContext(), AppState.googleMapInfoKey, item);
                    initMap(item);
                    item.setSelect(true);
                }
            }
            nameList.add(item.getName());
        }
        Context context = getContext();
        // The adapter captures customMapList, and tag positions index it directly; names and list
        // entries stay aligned because nameList is built in the same order.
        tagAdapter = new TagAdapter<String>(nameList) {
            @Override
            public void onSelected(int position, View v) {
                DB_MapDetail mapDetail = customMapList.get(position);
                // Type "7" marks a history-imagery map: history codes are fetched, history mode
                // turns on and the slider is shown at 100. Any other type turns history mode off.
                if (!TextUtils.isEmpty(mapDetail.getType()) && mapDetail.getType().equals("7")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        getHistoryValueByServer();
                    }

                    AppState.historyMode = true;
                    rlIndicatorSeekBar.setVisibility(View.VISIBLE);
                    indicatorSeekBar.setProgress(100);
                    notFullScreen();
                } else {
                    AppState.historyMode = false;
                    rlIndicatorSeekBar.setVisibility(View.GONE);
                }

                // Only one custom map stays selected: all flags are cleared, the drawer adapter is
                // told, and then the tapped entry is marked and the tags rebuilt so getView
                // recolours them.
                for (DB_MapDetail item : customMapList) {
                    item.setSelect(false);
                }

                if (adapter_map != null) {
                    adapter_map.notifyDataSetChanged();
                }
                mapDetail.setSelect(true);
                notifyDataChanged();
            }

            @Override
            public void unSelected(int position, View v) {
                super.unSelected(position, v);
                DB_MapDetail mapDetail = customMapList.get(position);
                // Deselecting a tag always leaves history mode and hides the slider, whatever the
                // map's type.
                AppState.historyMode = false;
                rlIndicatorSeekBar.setVisibility(View.GONE);
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                DB_MapDetail mapDetail = customMapList.get(position);
                String name = mapDetail.getName();
                View tagView = LayoutInflater.from(context).inflate(R.layout.flowlayout_custom_map_item_view, null);
                // A vipCount of exactly 1 shows the VIP badge on the tag.
                if (mapDetail.getVipCount() == 1) {
                    ImageView vipView = tagView.findViewById(R.id.iv_vip);
                    vipView.setVisibility(View.VISIBLE);
                }
                TextView textView = tagView.findViewById(R.id.tv_content);
                textView.setText(name);
                // Selected tags get the blue background with white text; the others get the grey
                // background.
                if (mapDetail.isSelect()) {
                    textView.setBackgroundResource(R.drawable.radiu_blue_custom_map_bg);
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.drawable.radiu_gray_bg);
                    textView.setTextColor(context.getResources().getColor(R.color.key_color));
                }
                return tagView;
            }
        };

        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                // Tapping a tag applies that map through initMap; returning false lets the flow
                // layout go on with its own selection handling.
                DB_MapDetail mapDetail = customMapList.get(position);
                initMap(mapDetail);
                return false;
            }
        });


    }

    private void refreshLableAttr() {
        // Only clears label overlays; they come back on the next loadNativeLable.
        LableOverlayManager.getInstance().clearOverlays(osmdroidMap);

    }

    private void refreshNativeTracker() {
        // Clearing first keeps tracks from being drawn twice when every stored tracker is drawn
        // again.
        TrackOverlayManager.getInstance().clearOverlays();
        List<DB_Tracker> allTrackers = TrackerDao.getInstance().findAll();
        TrackOverlayManager.getInstance().drawTracks(getContext(), allTrackers);
    }

    private void setLocationNotice() {
        org.osmdroid.api.IGeoPoint noticeLocation = osmdroidMap.getMapCenter();
        GeoPoint converted = com.fentevel.app.cache.CoordinateConverter.convertBetweenSources(new GeoPoint(noticeLocation.getLatitude(), noticeLocation.getLongitude()));
        // latlonType 0 prints 8 decimals, longitude first, such as "116.39747500，39.90872200".
        // latlonType 1 prints the symbol form. Any other value leaves the text as it was.
        if (AppState.latlonType == 0) {
            tvCurrentLonLat.setText(String.format("%.8f", converted.getLongitude()) + "，" + String.format("%.8f", converted.getLatitude()));
        } else if (AppState.latlonType == 1) {
            tvCurrentLonLat.setText(CoordinateFormat.toDmsSymbol(converted.getLongitude()) + "，" + CoordinateFormat.toDmsSymbol(converted.getLatitude()));
        }
    }

    private void setLocationValue(GeoPoint geoPoint) {
        GeoPoint manager;
        // The "my position" line depends on the current map projection. With the web projection,
        // the stored AppState position goes through fromDefaultCoords; otherwise the passed centre
        // point goes through fromCoords. The centre line always shows the raw point.
        if (AppState.mapProjection.equals(AppState.webProjection)) {
            manager = CoordinateConverter.fromDefaultCoords(AppState.latitude, AppState.longitude);
        } else {
            manager = CoordinateConverter.fromCoords(geoPoint.getLatitude(), geoPoint.getLongitude());
        }
        if (AppState.latlonType == 0) {
            tvCurrentLocation.setText("我的位置：" + String.format("%.8f", manager.getLongitude()) + "，" + String.format("%.8f", manager.getLatitude()));
            tvScreenCenter.setText("屏幕中心：" + String.format("%.8f", geoPoint.getLongitude()) + "," + String.format("%.8f", geoPoint.getLatitude()));
        } else if (AppState.latlonType == 1) {
            tvCurrentLocation.setText("我的位置：" + CoordinateFormat.toDmsSymbol(manager.getLongitude()) + "，" + CoordinateFormat.toDmsSymbol(manager.getLatitude()));
            tvScreenCenter.setText("屏幕中心：" + CoordinateFormat.toDmsSymbol(geoPoint.getLongitude()) + "，" + CoordinateFormat.toDmsSymbol(geoPoint.getLatitude()));
        }
    }

    private void setMapSetting(OsmMapSetting osmMapSetting) {
        // Applies the saved settings: the crosshair, then whether the user may rotate the map.
        if (osmMapSetting.isShowShizi()) {
            ivShizi.setVisibility(View.VISIBLE);
        } else {
            ivShizi.setVisibility(View.GONE);
        }
        if (osmMapSetting.isOpenRotate()) {
            CompassOverlayHelper.enableRotation();
        } else {
            CompassOverlayHelper.disableRotation();
        }
        AppState.backLocation = osmMapSetting.isBackLocation();
        // With "back to last location" on, a saved value like "39.9,116.4,12.0" splits into three
        // parts and the map animates there over 100 ms. An empty value or one without exactly
        // three parts is ignored.
        if (AppState.backLocation) {
            String location = mmkvStore.decodeString("location");
            if(!TextUtils.isEmpty(location)){
                String[] parts = location.split(",");
                if(parts.length==3){
                    double latitude = Double.parseDouble(parts[0]);
                    double longitude = Double.parseDouble(parts[1]);
                    double leve = Double.parseDouble(parts[2]);
                    AppState.mapView.getController().animateTo(new GeoPoint(latitude,longitude),leve,100L);
                }
            }

        }
        AppState.userCheckCoordinate = osmMapSetting.getUserCheckCoordinate();
        // The notice is written after AppState.latlonType is updated, so this call uses the new
        // display mode.
        AppState.latlonType = osmMapSetting.getLocationType();
        setLocationNotice();
        AppState.trackerFollow = osmMapSetting.isTrackerFollow();

    }

    private void showDownLoadMap() {
        // downloadType is set before the activity starts so that it can read the value.
        AppState.downloadType = 1;
        Intent intent = new Intent(getContext(), Activity_DownLoadOfflineMap.class);
        startActivity(intent);
    }

    /**
     * Login is checked before VIP access; the web page opens only when both pass.
     */
    private void startACT() {
        Context context = getContext();
        if (!UserHelper.hasToken(context)) {
            Intent intent = new Intent(context, Activity_UserLogin.class);
            startActivity(intent);
            return;
        }
        if (!UserHelper.checkVipAccess(getContext())) {
            Intent intent = new Intent(context, Activity_VipRecharge.class);
            startActivity(intent);
            return;
        }
        Intent i = new Intent(getActivity(), Activity_ACTWebView.class);
        startActivity(i);
    }

    private void startLocation() {
        if (locationService == null) {
            // Starts the AMap locator with a callback that only logs the longitude; onError does
            // nothing with the code or message.
            AmapLocator locator = AmapLocator.getInstance(getActivity());
            locator.setListener(new AmapLocator.LocationCallback() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    Logger.error("initLocationChangeDate222" + location.getLongitude());
                }

                @Override
                public void onError(int errorCode, String errorInfo) {

                }
            });
            locator.start();
        }
    }

    private void startVR() {
        Context context = getContext();
        // VR needs only a login, with no VIP check. Each tap switches between loading the
        // air-panorama markers and clearing the collection overlays.
        if (!UserHelper.hasToken(context)) {
            Intent intent = new Intent(context, Activity_UserLogin.class);
            startActivity(intent);
            return;
        }
        if (isOpenVr) {
            tvVr.setTextColor(getResources().getColor(R.color.white));
            vrIcon.setBackground(getResources().getDrawable(R.drawable.vr));
            CollectionLoader.getInstance().clearOverlays(osmdroidMap);
        } else {
            tvVr.setTextColor(getResources().getColor(R.color.main_color));
            vrIcon.setBackground(getResources().getDrawable(R.drawable.vr_select));
            CollectionLoader.getInstance().loadAirPanoMarkers(context, osmdroidMap);
        }
        isOpenVr = !isOpenVr;
    }

    // 街景
    private void streetView() {
        // After the login and VIP checks, street view cannot start while history imagery is on.
        // Otherwise the flag flips and the holder, icons, colours and street layer follow the new
        // value.
        Context context = getContext();
        if (!UserHelper.hasToken(context)) {
            Intent intent = new Intent(context, Activity_UserLogin.class);
            startActivity(intent);
            return;
        }
        if (!UserHelper.checkVipAccess(getContext())) {
            Intent intent = new Intent(context, Activity_VipRecharge.class);
            context.startActivity(intent);
            return;
        }
        if (AppState.historyMode) {
            ToastUtil.showToastTextLong(getContext(), "请先关闭历史影像!");
            return;
        }
        AppState.streetViewMode = !AppState.streetViewMode;
        if (AppState.streetViewMode) {
            rlStreetviewHolder.setVisibility(View.VISIBLE);
            ToastUtil.showToastTextShort(getContext(), "请移动到地图蓝色区域，可查看街景！");
            ivStreetBg.setImageResource(R.drawable.street_select);
            ivStreetBg.setBorderColor(getResources().getColor(R.color.main_color));
            ivStreet.setBackgroundResource(R.drawable.jiejing_select);
            tvStreet.setTextColor(getResources().getColor(R.color.main_color));
            MapLayerManager.getInstance().setStreetVisible(osmdroidMap, true);
        } else {
            rlStreetviewHolder.setVisibility(View.GONE);
            ToastUtil.showToastTextLong(getContext(), "街景模式已关闭！");
            ivStreetBg.setImageResource(R.drawable.street_unselect);
            ivStreet.setBackgroundResource(R.drawable.jiejing_unselect);
            tvStreet.setTextColor(getResources().getColor(R.color.white));
            ivStreetBg.setBorderColor(getResources().getColor(R.color.white));
            MapLayerManager.getInstance().setStreetVisible(osmdroidMap, false);
        }

    }

    private void threeD() {
        Context context = getContext();
        if (!UserHelper.hasToken(context)) {
            Intent intent = new Intent(context, Activity_UserLogin.class);
            startActivity(intent);
            return;
        }
        if (!UserHelper.checkVipAccess(getContext())) {
            Intent intent = new Intent(context, Activity_VipRecharge.class);
            context.startActivity(intent);
            return;
        }
        // The 3D screen gets the zoom cut to an int plus the centre lat/lon, and opens with a fade
        // transition.
        double zoom = osmdroidMap.getZoomLevelDouble();
        org.osmdroid.api.IGeoPoint pCenter = osmdroidMap.getMapCenter();
        Intent intent = new Intent(getActivity(), Activity_ThreeDMap.class);
        intent.putExtra("zoom", (int) zoom);

        intent.putExtra("lat", pCenter.getLatitude());
        intent.putExtra("lon", pCenter.getLongitude());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
    }


    /**
     * ButterKnife sends clicks on the listed views here, and the switch dispatches on view.getId()
     * against the R.id constants. A view with no matching case does nothing.
     */
    @OnClick({2131296834, 2131297230, 2131297200, 2131297279, 2131297172, 2131297271, 2131296917, 2131296919,
            2131297164, 2131296927, 2131296767, 2131297261, 2131297684, 2131297686, 2131297210, 2131297181, 2131296914,
            2131296928, 2131296930, 2131296929, 2131297208, 2131297297, 2131296903, 2131297201, 2131297272, 2131297202,
            2131297191, 2131297300, 2131297299, 2131297293})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address_search:
                if (!PermissionHelper.hasLocationPermission(getActivity())) {
                    new RequestLocationDialog(getActivity(), RequestCodes.requestCodeLocation, "定位、导航、GPS信息", "将申请定位权限，获取您的位置信息").show();
                    return;
                }
                Intent searchIntent = new Intent(getContext(), Activity_SearchAddress.class);
                // Request code 404 matches the code the data-changed listener set in onAttach
                // reacts to.
                startActivityForResult(searchIntent,404);
                break;
            case R.id.rl_gps_status:
                GpsStatusDialog locationStatusDialog = new GpsStatusDialog(getActivity());
                locationStatusDialog.show();
                break;
            case R.id.rl_clean_map:
                clickCleanMap();
                break;
            case R.id.ll_cengji:
                // The start-side drawer holds both the map list and the WMS list; showing one and
                // hiding the other chooses what the drawer displays.
                svMapDrawer.setVisibility(View.VISIBLE);
                rlWmsDrawer.setVisibility(View.GONE);
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.ll_map_more:
                clickCustionMapSource();
                break;
            case R.id.iv_north_direction:
                // Turns the map back to north and resets the north arrow so the arrow and the map
                // agree.
                osmdroidMap.setMapOrientation(0);
                ivNorthDirectionView.setRotation(0);
                break;
            case R.id.rl_streetview_holder:
                org.osmdroid.api.IGeoPoint streetViewPoint = osmdroidMap.getMapCenter();
                LongPressHelper.openStreetView(getContext(), new GeoPoint(streetViewPoint.getLatitude(), streetViewPoint.getLongitude()));
                break;
            case R.id.rl_free_draw:
                clickFreeDraw();
                break;

            case R.id.rl_denggaoxian:
                clickDengGaoXian();
                break;

            // 3d视图
            case R.id.rl_3d:
                threeD();
                break;

            case R.id.ll_offline_map_back:
                // Removes only the last point of the temporary area line, while the pre action
                // below removes the whole line.
                RouteDrawer.getInstance().undoLastTempPoint(osmdroidMap);
                break;

            case R.id.ll_offline_map_close:
                offlineMapClose();
                break;

            // 上一步
            case R.id.ll_offline_map_pre:
                RouteDrawer.getInstance().removeTempLine(osmdroidMap);
                break;

            case R.id.ll_offline_map_done:
                downloadMap();
                break;
            case R.id.rl_fish:
                startACT();
                break;
            case R.id.rl_tool:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.rl_file:
                clickFile();
                break;
            case R.id.rl_fullscreen:
                clickFullScreen();
                break;

            case R.id.rl_road_net:
                // The road toggle checks whether the road layer is currently present, sets the
                // icon for the opposite state, then shows or hides the layer to match.
                boolean hasRoadLayer = MapLayerManager.getInstance().hasRoadLayer(osmdroidMap);
                if (hasRoadLayer) {
                    ivRoadNet.setBackgroundResource(R.drawable.road_net_unselect);
                    tvRoadNet.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ivRoadNet.setBackgroundResource(R.drawable.road_net_select);
                    tvRoadNet.setTextColor(getResources().getColor(R.color.main_color));
                }
                MapLayerManager.getInstance().setRoadVisible(osmdroidMap, !hasRoadLayer);
                break;
            case R.id.rl_location:
                location();
                break;
            case R.id.rl_zoom_in:
                osmdroidMap.getController().zoomOut();
                tvMapZoomLevel.setText("" + (int) osmdroidMap.getZoomLevelDouble());

                break;
            case R.id.rl_zoom_out:
                osmdroidMap.getController().zoomIn();
                tvMapZoomLevel.setText("" + (int) osmdroidMap.getZoomLevelDouble());
                break;

            case R.id.rl_street_scape:
                streetView();
                break;
            case R.id.rl_wms_overlay:
                svMapDrawer.setVisibility(View.GONE);
                rlWmsDrawer.setVisibility(View.VISIBLE);
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.rl_vr:
                startVR();
                break;
        }
    }


}
