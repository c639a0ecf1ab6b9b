/*
 * Switches the active base map to a chosen DB_MapDetail. When an update is available and the map
 * has a VIP count but the user isn't VIP, a recharge dialog is shown instead. Otherwise, if the
 * map differs from the current one, the stored position is converted between the two projections
 * and AppState is rewritten from the map detail. The tile source is then replaced with the road
 * layer's visibility kept, the choice is persisted, and collections are reloaded when the
 * projection changed.
 */
package com.fentevel.app.map.overlay;

import android.text.TextUtils;

import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.my_dg.VipChargeDialog;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.cache.CollectionLoader;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.UserHelper;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * 地图切换类
 */
public class MapSwitcher {
    private static MapSwitcher instance = new MapSwitcher();

    private MapSwitcher() {
    }

    public static MapSwitcher getInstance() {
        return instance;
    }

    /**
     * The projection in use before the latest switch, compared afterwards to decide whether
     * collections need reloading.
     */
    private String lastProjection;

    /**
     * 切换地图
     */
    public void switchMap(MapView mapView, DB_MapDetail mapdetail) {
        // The map view's context must be an Activity_Main.
        Activity_Main ctx = (Activity_Main) mapView.getContext();
        int vipCount = mapdetail.getVipCount();
        boolean vip = UserHelper.isVip(ctx);
        // The dialog appears only when updateAvailable is set, and a vipCount of 0 never shows it.
        if (AppState.updateAvailable && vipCount != 0 && !vip) {
            // 弹出会员充值对话框
            new VipChargeDialog(ctx).show();
        } else {
            // currentMapId is set below, so selecting the same map again does nothing.
            if (AppState.currentMapId != mapdetail.getId()) {
                // Coordinates are converted only from EPSG:4326 to EPSG:3857 with wgs84ToGcj02, or
                // back with gcj02ToWgs84. Any other pair, or an empty projection on either side,
                // leaves them unchanged.
                if (!TextUtils.isEmpty(AppState.mapProjection) && !TextUtils.isEmpty(mapdetail.getProjection())) {
                    if (AppState.mapProjection.equals("EPSG:4326") && mapdetail.getProjection().equals("EPSG:3857")) {
                        GeoPoint point = CoordinateConverter.wgs84ToGcj02(AppState.latitude, AppState.longitude);
                        // A null conversion result leaves the position as it was.
                        if (point != null) {
                            AppState.latitude = point.getLatitude();
                            AppState.longitude = point.getLongitude();
                        }
                    } else {
                        // 3857转回4326
                        if (AppState.mapProjection.equals("EPSG:3857") && mapdetail.getProjection().equals("EPSG:4326")) {
                            GeoPoint wgs84Point = CoordinateConverter.gcj02ToWgs84(AppState.latitude, AppState.longitude);
                            AppState.latitude = wgs84Point.getLatitude();
                            AppState.longitude = wgs84Point.getLongitude();
                        }
                    }
                }
                // This must be captured before mapProjection is overwritten below; otherwise the
                // reload check would always compare equal projections.
                lastProjection = AppState.mapProjection;
                // 设置当前地图细节
                mapdetail.setSelect(true);
                AppState.currentMapDetail = mapdetail;
                // 设置地图服务商
                AppState.mapSource = mapdetail.getMaptype();
                // 设置地图id
                AppState.currentMapId = mapdetail.getId();
                // 地图最大缩放
                AppState.mapMaxZoom = mapdetail.getMaxzoom();
                // 地图最小缩放
                AppState.mapMinZoom = mapdetail.getMinzoom();
                // 地图名称
                AppState.mapName = mapdetail.getName();
                // 地图投影
                AppState.mapProjection = mapdetail.getProjection();
                // 地图子地址
                AppState.cachedVersion = mapdetail.getSubdomains();
                // The road layer's visibility is read before setMapSource replaces the source, and
                // it is restored right after.
                boolean showRoad = MapLayerManager.getInstance().hasRoadLayer(mapView);
                // 设置新的地图图源
                MapLayerManager.getInstance().setMapSource(mapView, mapdetail, true).setRoadVisible(mapView, showRoad);
                // 记录最新版本的缓存记录
                SettingsStore.getInstance(ctx).putObject(ctx, AppState.googleMapInfoKey, mapdetail);
                // 刷新标注的书签
                if (!TextUtils.equals(lastProjection, mapdetail.getProjection())) {
                    // Reloads only when the projection changed, as in a switch from EPSG:4326 to
                    // EPSG:3857; a switch between two EPSG:3857 maps skips it.
                    CollectionLoader.getInstance().refresh(mapView);
                }
            }
        }
    }
}
