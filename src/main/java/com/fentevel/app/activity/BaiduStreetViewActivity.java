/*
 * Shows a Baidu map next to a Baidu street panorama and keeps the two roughly in step. Startup
 * centers the map on Global's GCJ-02 position converted to BD-09 at zoom 18, then loads the
 * panorama at that position converted to WGS-84. Map taps, the location button and a pick returned
 * from BaiduGetAddressActivity each move the map and try to load a panorama there. When no street
 * imagery exists, the "no street view" layout is shown instead. After a panorama loads, its JSON
 * fills in the description and capture date and moves the map to the panorama's Mercator position.
 * Lifecycle events are forwarded to the map view, and both views are destroyed when the screen
 * closes.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.application.MyApplication;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.BaiduPanoramaResponse;
import com.fentevel.app.bean.SearchCitySimple;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;

import org.osmdroid.util.GeoPoint;

/**
 * 使用说明：
 * 1、在地图上找到需要查看街景的道路
 * 2、在地图上搜索查找地点
 * 3、打开页面时，默认显示用户当前位置附近的街景
 */
public class BaiduStreetViewActivity extends BaseActivity {

    @BindView(R.id.mapview)
    MapView mMapView;
    /**
     * Set in initBaiduMap; setMapLocation does nothing while this is still null.
     */
    private BaiduMap map;
    // 全屏按钮
    @BindView(R.id.iv_full_screen)
    ImageView imageView;
    // 全屏标识
    boolean isFullScreen;

    // 底部布局及子视图
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_gs)
    TextView tvGs;
    @BindView(R.id.tv_data)
    TextView tvData;

    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R.id.ll_no_streetscape)
    LinearLayout llNoStreetScape;
    // 全景模块
    private PanoramaView mPanoView;

    @Override
    protected void initView() {
        // The map must be set up first because the panorama load callback calls
        // map.getMapStatus(), which would fail on a null map.
        initBaiduMap();
        initStreetView();
    }

    @Override
    protected void addListener() {

    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        map = mMapView.getMap();
        // 设置地图类型为普通地图
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // 点击地图查看街景图片
                setMapLocation(latLng.latitude, latLng.longitude, map.getMapStatus().zoom);
                // Map taps give BD-09 coordinates. The panorama calls need WGS-84 and take
                // longitude before latitude, hence the conversion and the argument order.
                GeoPoint geoPoint = GPSConverterUtils.bd09_To_Gps84(latLng.latitude, latLng.longitude);
                // Same availability check as setStreetPano, repeated here so the tap point is
                // converted only once.
                if (PanoramaRequest.getInstance(BaiduStreetViewActivity.this).getPanoramaInfoByLatLon(geoPoint.getLongitude(), geoPoint.getLatitude()).hasStreetPano()) {
                    // 当前位置存在街景图片
                    llNoStreetScape.setVisibility(View.GONE);
                    mPanoView.setPanorama(geoPoint.getLongitude(), geoPoint.getLatitude(), 0);
                } else {
                    llNoStreetScape.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });

        // Global holds the device position in GCJ-02, and the Baidu map needs BD-09.
        GeoPoint geoPoint = GPSConverterUtils.gcj02_To_Bd09(Global.latitude, Global.longitude);
        // 定位到当前位置并缩放到18级程度
        setMapLocation(geoPoint.getLatitude(), geoPoint.getLongitude(), 18);
    }

    /**
     * 初始化百度街景视图
     */
    private void initStreetView() {
        initBMapManager();
        // The panorama view is looked up directly rather than bound. It is configured only after
        // initBMapManager has made sure the application's BMapManager exists.
        mPanoView = findViewById(R.id.panorama);
        mPanoView.setShowTopoLink(true);

        mPanoView.setPanoramaViewListener(new PanoramaViewListener() {
            @Override
            public void onDescriptionLoadEnd(String s) {
            }

            @Override
            public void onLoadPanoramaBegin() {
            }

            @Override
            public void onLoadPanoramaEnd(String json) {
                // 加载百度街景成功时，解析返回的json数据
                if (!TextUtils.isEmpty(json)) {
                    // An unparseable or empty result skips both the text update and the map move.
                    BaiduPanoramaResponse baiduPanoramaResponse = new Gson().fromJson(json, BaiduPanoramaResponse.class);
                    if (baiduPanoramaResponse != null) {
                        // 显示地址描述及拍摄时间
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each view is null-checked before use because this posted
                                // runnable may run after the views are gone.
                                if (llNoStreetScape != null) {
                                    llNoStreetScape.setVisibility(View.GONE);
                                }
                                if (tvGs != null && !TextUtils.isEmpty(baiduPanoramaResponse.getAdmission())) {
                                    tvGs.setText("百度地图：" + baiduPanoramaResponse.getAdmission());
                                }
                                if (tvData != null && !TextUtils.isEmpty(baiduPanoramaResponse.getDate())) {
                                    tvData.setText("拍摄时间：" + baiduPanoramaResponse.getDate());
                                }
                            }
                        });

                        // 地图定位到相同位置
                        double[] ll = GPSConverterUtils.Mercator2BD09(baiduPanoramaResponse.getX(), baiduPanoramaResponse.getY());
                        // Mercator2BD09 returns longitude at index 0 and latitude at index 1. Any
                        // other shape, or null, leaves the map where it is.
                        if (ll != null && ll.length == 2) {
                            double lng = ll[0];
                            double lat = ll[1];
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Keeps the current zoom, so following the panorama only pans
                                    // the map.
                                    setMapLocation(lat, lng, map.getMapStatus().zoom);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onLoadPanoramaError(String s) {
            }

            @Override
            public void onCustomMarkerClick(String s) {
            }

            @Override
            public void onMessage(String s, int i) {
            }

            @Override
            public void onMoveStart() {
            }

            @Override
            public void onMoveEnd() {
            }
        });

        // Requests middle-definition panorama images.
        mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);

        // Global's GCJ-02 position is converted to WGS-84 for the panorama, the same conversion
        // used for the location button and search results.
        GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(Global.latitude, Global.longitude);
        setStreetPano(geoPoint.getLatitude(), geoPoint.getLongitude());
    }

    /**
     * 初始化BMapManager
     */
    private void initBMapManager() {
        // The BMapManager lives on the application, so it is created and initialized at most once
        // and reused by later instances of this screen.
        MyApplication app = (MyApplication) MyApplication.getInstance();
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(app);
            /**
             * 如果BMapManager没有初始化则初始化BMapManager
             */
            app.mBMapManager.init(new MyApplication.MyGeneralListener());
        }
    }

    /**
     * 页面按钮点击事件
     */
    @OnClick({R.id.rl_allscreen, R.id.rl_location, R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_allscreen:
                // 全屏
                if (isFullScreen) {
                    // isFullScreen being true means the bottom layout is hidden. This branch shows
                    // it again and swaps the icon back.
                    imageView.setBackgroundResource(R.drawable.fullscreen);
                    rlBottom.setVisibility(View.VISIBLE);
                } else {
                    imageView.setBackgroundResource(R.drawable.no_fullscreen);
                    rlBottom.setVisibility(View.GONE);
                }
                isFullScreen = !isFullScreen;
                break;
            case R.id.rl_location:
                // 定位到当前位置
                GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(Global.latitude, Global.longitude);
                // Unlike setStreetPano, this loads the panorama without checking availability and
                // leaves the no-street-view layout as it was.
                mPanoView.setPanorama(geoPoint.getLongitude(), geoPoint.getLatitude(), 0);

                // The map needs BD-09 while the panorama above needed WGS-84, so the same GCJ-02
                // position is converted twice.
                GeoPoint bd09Point = GPSConverterUtils.gcj02_To_Bd09(Global.latitude, Global.longitude);
                // 地图移动到当前位置，保持当前缩放级别
                setMapLocation(bd09Point.getLatitude(), bd09Point.getLongitude(), map.getMapStatus().zoom);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, BaiduGetAddressActivity.class);
                // Request code 100 pairs with the check in onActivityResult, which also needs the
                // picker's result code 100.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. Backing out of the picker finishes without a result, so nothing
        // moves.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                SearchCitySimple simple = (SearchCitySimple) data.getSerializableExtra("data");
                if (simple != null) {
                    // The returned lat/lng are GCJ-02, converted with gcj_To_Gps84 for the panorama and
                    // passed unconverted to the map.
                    GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(simple.getLat(), simple.getLng());
                    setStreetPano(geoPoint.getLatitude(), geoPoint.getLongitude());
                    setMapLocation(simple.getLat(), simple.getLng(), map.getMapStatus().zoom);
                }
            }
        }
    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_streetview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 设置地图位置
     */
    private void setMapLocation(double lat, double lng, float zoom) {
        // Called from callbacks that can arrive before initBaiduMap has set map, so a null map is
        // ignored.
        if (map != null) {
            // 移动地图到指定位置
            LatLng latLng = new LatLng(lat, lng);
            // The zoom argument is applied as-is. Callers pass map.getMapStatus().zoom to keep the
            // current zoom, or 18 at startup.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder()
                            //变化后的地理坐标，也就是要移动到的目标点
                            .target(latLng)
                            //变化后的缩放级别
                            .zoom(zoom)
                            .build());//生成MapStatus
            map.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * 加载经纬度的街景
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void setStreetPano(double lat, double lng) {
        // Takes latitude first but calls the Baidu API with longitude first. Coordinates must
        // already be WGS-84.
        if (PanoramaRequest.getInstance(this).getPanoramaInfoByLatLon(lng, lat).hasStreetPano()) {
            // 当前位置存在街景图片
            llNoStreetScape.setVisibility(View.GONE);
            mPanoView.setPanorama(lng, lat, 0);
        } else {
            llNoStreetScape.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity's resume and pause calls to manage its own rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both the panorama and the map are torn down before super.onDestroy, while the activity
        // is still intact.
        mPanoView.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
