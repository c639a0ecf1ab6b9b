/*
 * Shows a Baidu map beside a street panorama and keeps the two following each other. Both start
 * from Global.latitude and Global.longitude. A map tap recentres the map and loads a panorama at
 * that point when one exists. A finished panorama load fills the labels from the returned JSON and
 * moves the map to the panorama's own position. The buttons toggle full screen and return to the
 * global position. They also open Activity_BaiduChangeAddress, whose picked address moves both
 * views. map and mPanoView are set during initView and used by every later handler.
 */
package com.fentevel.app.page;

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
import com.fentevel.app.bean.BaiduPanoramaResp;
import com.fentevel.app.bean.SearchAddressStandard;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.global.Global;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import org.osmdroid.util.GeoPoint;

public class Activity_BaiduStreet extends BaseActivity {

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.iv_full_screen)
    ImageView imageView;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.tv_gs)
    TextView tvGs;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.ll_no_streetscape)
    LinearLayout llNoStreetScape;
    private PanoramaView mPanoView;
    private BaiduMap map;

    /**
     * Starts false. The first full-screen tap takes the else branch, hiding rlBottom and showing
     * the no_fullscreen icon, then flips the flag to true. The next tap restores both.
     */
    boolean isFullScreen;

    @Override
    protected void addListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_streetview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The map is set up first because the panorama listener installed in initStreetView reads
        // map.getMapStatus() when a load finishes.
        initBaiduMap();
        initStreetView();
    }

    private void initBaiduMap() {
        map = mMapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The map recentres on the tapped point as given, at its current zoom. The
                // panorama lookup uses the point returned by GPSConverterUtils.bd09_To_Gps84.
                setMapLocation(latLng.latitude, latLng.longitude, map.getMapStatus().zoom);
                GeoPoint gpsPoint = GPSConverterUtils.bd09_To_Gps84(latLng.latitude, latLng.longitude);
                //通过判断是否含有该点的全景图信息，来判断这个地方是否有百度街景
                if (PanoramaRequest.getInstance(Activity_BaiduStreet.this).getPanoramaInfoByLatLon(gpsPoint.getLongitude(), gpsPoint.getLatitude()).hasStreetPano()) {
                    llNoStreetScape.setVisibility(View.GONE);
                    mPanoView.setPanorama(gpsPoint.getLongitude(), gpsPoint.getLatitude(), 0);
                } else {
                    llNoStreetScape.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }


        });
        // The map starts from GPSConverterUtils.gcj02_To_Bd09 of Global.latitude and Global.longitude, while the panorama starts from GPSConverterUtils.gcj_To_Gps84 of
        // the same values. The two views get differently derived points for one location.
        GeoPoint bdStart = GPSConverterUtils.gcj02_To_Bd09(Global.latitude, Global.longitude);
        // The first view opens at zoom 18. Later moves pass the map's current zoom, so the user's
        // zoom is kept.
        setMapLocation(bdStart.getLatitude(), bdStart.getLongitude(), 18f);
    }

    /**
     * Animates the map to centre on the given point at the given zoom. If map is not yet set, the
     * call does nothing.
     */
    private void setMapLocation(double lat, double lon, float level) {
        if (map != null) {
            LatLng bd09ll = new LatLng(lat, lon);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder()
                            .target(bd09ll)
                            .zoom(level).build());
            map.animateMapStatus(update);
        }

    }

    private void initStreetView() {
        initBMapManager();
        mPanoView = (PanoramaView) findViewById(R.id.panorama);
        mPanoView.setShowTopoLink(true);
        mPanoView.setPanoramaViewListener(new PanoramaViewListener() {
            @Override
            public void onLoadPanoramaBegin() { }

            @Override
            public void onLoadPanoramaEnd(String s) {
                // An empty payload or a null parse result skips both the label update and the map
                // move.
                if (!TextUtils.isEmpty(s)){
                    final BaiduPanoramaResp baiduPanoramaResp =new Gson().fromJson(s,BaiduPanoramaResp.class);
                    if (baiduPanoramaResp!=null){
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               // 回调可能不在主线程，需要runOnUiThread
                               if (llNoStreetScape!=null)
                                   llNoStreetScape.setVisibility(View.GONE);
                               if(tvGs!=null&&!TextUtils.isEmpty(baiduPanoramaResp.getAdmission()))
                                     tvGs.setText("百度地图："+baiduPanoramaResp.getAdmission());
                               if(tvData!=null&&!TextUtils.isEmpty(baiduPanoramaResp.getDate()))
                                     tvData.setText("拍摄时间："+baiduPanoramaResp.getDate());
                           }
                       });
                        //x,y不是经纬度,需要转换成经纬度
                        double[] lonlat = GPSConverterUtils.Mercator2BD09(baiduPanoramaResp.getX(),baiduPanoramaResp.getY());
                        // Only a two-element result is used, read as longitude at index 0 and
                        // latitude at index 1.
                        if(lonlat!=null&&lonlat.length==2){
                            final double lon=lonlat[0];
                            final double lat=lonlat[1];
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Zoom is read inside the UI-thread runnable, so it is the
                                    // zoom at the moment the map moves.
                                    setMapLocation(lat, lon, map.getMapStatus().zoom);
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
            public void onDescriptionLoadEnd(String s) {
            }

            @Override
            public void onMessage(String s, int i) {

            }

            @Override
            public void onCustomMarkerClick(String s) {

            }

            @Override
            public void onMoveStart() {

            }

            @Override
            public void onMoveEnd() {

            }


        });
        mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);


        //设置初始位置
        GeoPoint panoramaPoint = GPSConverterUtils.gcj_To_Gps84(Global.latitude, Global.longitude);
        setStreetPano(panoramaPoint.getLatitude(), panoramaPoint.getLongitude());


    }

    @Override
    protected void setImmersionBarColor() {
    }

    @OnClick({R.id.rl_location, R.id.rl_allscreen, R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Full screen only hides or shows rlBottom and swaps the icon. Nothing else in the
            // layout changes.
            case R.id.rl_allscreen:
                if (isFullScreen) {
                    imageView.setBackgroundResource(R.drawable.fullscreen);
                    rlBottom.setVisibility(View.VISIBLE);
                } else {
                    imageView.setBackgroundResource(R.drawable.no_fullscreen);
                    rlBottom.setVisibility(View.GONE);
                }
                isFullScreen = !isFullScreen;
                break;
            case R.id.rl_location:
                // The panorama is set straight away without the hasStreetPano check, so
                // llNoStreetScape keeps whatever state it had. The map recentres on the same
                // global point at its current zoom.
                GeoPoint mapPoint = GPSConverterUtils.gcj_To_Gps84(Global.latitude, Global.longitude);

                mPanoView.setPanorama(mapPoint.getLongitude(), mapPoint.getLatitude(), 0);
                GeoPoint bdPoint = GPSConverterUtils.gcj02_To_Bd09(Global.latitude, Global.longitude);
                setMapLocation(bdPoint.getLatitude(), bdPoint.getLongitude(), map.getMapStatus().zoom);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                //跳转搜索界面
                startActivityForResult(new Intent(this, Activity_BaiduChangeAddress.class), 100);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100 and an intent must be present. Activity_BaiduChangeAddress sets
        // result 100 only when a row is tapped, so backing out of it changes nothing here.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            SearchAddressStandard address = (SearchAddressStandard) data.getSerializableExtra("data");
            if (address != null) {
                //定位
                GeoPoint panoramaPoint=GPSConverterUtils.gcj_To_Gps84(address.getLat(),address.getLng());
                // The picked address gets the same two conversions as the start location:
                // gcj_To_Gps84 for the panorama and gcj02_To_Bd09 for the map.
                setStreetPano(panoramaPoint.getLatitude(),panoramaPoint.getLongitude());
                GeoPoint bdPoint = GPSConverterUtils.gcj02_To_Bd09(address.getLat(), address.getLng());
                setMapLocation(bdPoint.getLatitude(), bdPoint.getLongitude(), map.getMapStatus().zoom);
            }
        }
    }
    /**
     * Takes latitude first but passes longitude first to both SDK calls. If the point has no
     * street panorama, the overlay is shown and the current panorama stays loaded.
     */
    private void setStreetPano(double lat,double lon){
        if (PanoramaRequest.getInstance(Activity_BaiduStreet.this).getPanoramaInfoByLatLon(lon, lat).hasStreetPano()) {
            llNoStreetScape.setVisibility(View.GONE);
            mPanoView.setPanorama(lon, lat, 0);
        } else {
            llNoStreetScape.setVisibility(View.VISIBLE);
        }
    }


    private void initBMapManager() {

    }

    @Override
    protected void onDestroy() {
        // Both views are released before the base class teardown. mPanoView and mMapView are
        // assumed set, since initView ran.
        mPanoView.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view receives the activity's pause and resume so that its own lifecycle tracks
        // the screen.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
