/*
 * Previews an offline map passed in the intent under "file". It loads the tiles from the bean's
 * path onto an osmdroid MapView, centres the view, and outlines the covered area when bounds are
 * known. The zoom buttons and the map's zoom events keep a label showing the integer zoom level.
 * initView starts the engine's location overlay and orientation provider. onDestroy detaches the
 * map, stops that provider, and sends a "reStartLocation" broadcast.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.OfflineMapBean;
import com.fentevel.app.engine.OfflineMapEngine;
import com.fentevel.app.engine.OfflineMapHelper;
import com.fentevel.app.global.Global;

import java.util.List;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class OfflineMapPreviewActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView osmMapView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_zoom_in)
    RelativeLayout rlZoomIn;
    @BindView(R.id.rl_zoom_out)
    RelativeLayout rlZoomOut;
    @BindView(R.id.tv_zoom_level)
    TextView tvZoomLevel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_map_preview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so nothing on this screen may use the base class's presenter
        // field.
        return null;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // The starting zoom is truncated, not rounded: 14.7 shows as 14. The listener below
        // updates the label on every later zoom event.
        tvZoomLevel.setText(((int) osmMapView.getZoomLevelDouble()) + "");
        osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                tvZoomLevel.setText(((int) osmMapView.getZoomLevelDouble()) + "");
                return false;
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // The engine is set up on this map before the location overlay and orientation provider
        // are added. onDestroy closes the provider again.
        OfflineMapEngine.getInstance().init(osmMapView);
        OfflineMapEngine.getInstance().addLocationNavegation(osmMapView);
        OfflineMapEngine.getInstance().openOrientationProvider();

        OfflineMapBean offlineMapBean = (OfflineMapBean) getIntent().getSerializableExtra("file");
        if (offlineMapBean != null) {
            titleBar.setTitle(offlineMapBean.getTitle());
            String path = offlineMapBean.getPath();
            if (offlineMapBean.getList() == null && offlineMapBean.getCenterLat() == null) { // 没有范围信息时定位到当前位置
                OfflineMapEngine.getInstance().loadNativeTile(osmMapView, path);
                // Moves to the global latitude and longitude at zoom 5.0, animated over 1000 ms.
                osmMapView.getController().animateTo(new GeoPoint(Global.latitude, Global.longitude), 5.0, 1000L);
            } else {
                // This branch expects centre, zoom and bounds to be present together. The Doubles
                // are unboxed and geoPoints is dereferenced without null checks, yet only one of
                // list or centre latitude had to be non-null to get here.
                Double centerLat = offlineMapBean.getCenterLat();
                Double centerLon = offlineMapBean.getCenterLon();
                Double zoom = offlineMapBean.getZoom();
                List<GeoPoint> geoPoints = offlineMapBean.getList();
                // An empty or null path skips loading, centring and outlining; the title set above
                // still stays.
                if (!TextUtils.isEmpty(path)) {
                    OfflineMapEngine.getInstance().loadNativeTile(osmMapView, path);
                    osmMapView.getController().animateTo(new GeoPoint(centerLat, centerLon), zoom, 1000L);
                    // The outline is drawn only when there is at least one bound point. Its fill
                    // alpha is then set to 0, so only the border shows over the tiles.
                    if (geoPoints.size() != 0) {
                        OfflineMapHelper.getInstance().drawBoundOnOfflineActivity(osmMapView, geoPoints);
                        Polygon polygonBound = OfflineMapHelper.getInstance().getOfflineActivityPolygon();
                        if (polygonBound != null) {
                            polygonBound.getFillPaint().setAlpha(0);
                        }
                    }
                }
            }
        }

    }

    @OnClick({R.id.rl_zoom_out, R.id.rl_zoom_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // rl_zoom_out runs zoomIn and rl_zoom_in runs zoomOut. Each case refreshes the integer
            // label right after the call.
            case R.id.rl_zoom_out:
                osmMapView.getController().zoomIn();
                tvZoomLevel.setText(((int) osmMapView.getZoomLevelDouble()) + "");
                break;
            case R.id.rl_zoom_in:
                osmMapView.getController().zoomOut();
                tvZoomLevel.setText(((int) osmMapView.getZoomLevelDouble()) + "");
                break;
        }
    }

    private void sendRefreshBroadcast() {
        // The same intent goes out through LocalBroadcastManager and as a normal app broadcast.
        // Receivers registered either way get the "reStartLocation" extra.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("reStartLocation", "reStartLocation");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check allows for destruction before the views were bound. Detaching releases
        // the map view's resources before the orientation provider is closed.
        if (osmMapView != null) {
            osmMapView.onDetach();
        }
        OfflineMapEngine.getInstance().closeOrientationProvider();
        sendRefreshBroadcast();
    }
}
