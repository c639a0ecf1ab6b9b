/*
 * Shows a single Baidu street panorama with no map. The starting point is passed through
 * GPSConverterUtils.gcj_To_Gps84 and loaded only if PanoramaRequest reports a street panorama
 * there. Otherwise the no-streetscape overlay is shown. When a panorama load finishes, the JSON
 * payload fills the provider and capture-date labels. Nothing else reacts to the load.
 */
package com.fentevel.app.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.BaiduPanoramaResp;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.global.Global;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import org.osmdroid.util.GeoPoint;

/**
 * This is a panorama-only screen opened with the "lat" and "lon" extras. When either is missing,
 * it falls back to Global.latitude or Global.longitude.
 */
public class Activity_BaiduStreet2 extends BaseActivity {

    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.tv_gs)
    TextView tvGs;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.ll_no_streetscape)
    LinearLayout llNoStreetScape;
    private PanoramaView mPanoView;


    @Override
    protected void addListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_streetview2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Each extra falls back on its own. If only "lat" is passed, the latitude comes from the
        // intent and the longitude from Global.longitude.
        initStreetView(getIntent().getDoubleExtra("lat", Global.latitude), getIntent().getDoubleExtra("lon", Global.longitude));
    }


    /**
     * The listener and image level are set before the first setStreetPano call, so the initial
     * load already reports to the listener.
     */
    private void initStreetView(double lat, double lon) {
        mPanoView = (PanoramaView) findViewById(R.id.panorama);
        mPanoView.setShowTopoLink(true);
        mPanoView.setPanoramaViewListener(new PanoramaViewListener() {
            @Override
            public void onLoadPanoramaBegin() {
            }

            @Override
            public void onLoadPanoramaEnd(String s) {
                // An empty payload or a null parse result leaves the overlay and both labels
                // unchanged.
                if (!TextUtils.isEmpty(s)) {
                    final BaiduPanoramaResp baiduPanoramaResp = new Gson().fromJson(s, BaiduPanoramaResp.class);
                    if (baiduPanoramaResp != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 回调可能不在主线程，需要runOnUiThread
                                if (llNoStreetScape != null)
                                    llNoStreetScape.setVisibility(View.GONE);
                                // Each label is replaced only when its field is non-empty.
                                // Otherwise it keeps its layout text.
                                if (tvGs != null && !TextUtils.isEmpty(baiduPanoramaResp.getAdmission()))
                                    tvGs.setText("百度地图：" + baiduPanoramaResp.getAdmission());
                                if (tvData != null && !TextUtils.isEmpty(baiduPanoramaResp.getDate()))
                                    tvData.setText("拍摄时间：" + baiduPanoramaResp.getDate());
                            }
                        });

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
        GeoPoint mapPoint = GPSConverterUtils.gcj_To_Gps84(lat, lon);
        // Both extras and the Global fallbacks go through gcj_To_Gps84 before the lookup.
        setStreetPano(mapPoint.getLatitude(), mapPoint.getLongitude());
    }

    /**
     * Takes latitude first but passes longitude first to the SDK calls. When no panorama exists,
     * the overlay is shown and the current view is kept.
     */
    private void setStreetPano(double lat, double lon) {
        if (PanoramaRequest.getInstance(Activity_BaiduStreet2.this).getPanoramaInfoByLatLon(lon, lat).hasStreetPano()) {
            llNoStreetScape.setVisibility(View.GONE);
            mPanoView.setPanorama(lon, lat, 0);
        } else {
            llNoStreetScape.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setImmersionBarColor() {
    }

    @OnClick({R.id.rl_location, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_location:
                GeoPoint mapPoint = GPSConverterUtils.gcj_To_Gps84(Global.latitude, Global.longitude);
                // This returns to Global.latitude and Global.longitude, not to the location in the extras. It skips the
                // hasStreetPano check, so the overlay is not updated.
                mPanoView.setPanorama(mapPoint.getLongitude(), mapPoint.getLatitude(), 0);
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        // Releases the panorama view before the base class teardown.
        mPanoView.destroy();
        super.onDestroy();
    }
}
