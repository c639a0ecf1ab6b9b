/*
 * Sets up an osmdroid MapView and swaps its tile sources. initMap configures touch, the start
 * view, storage folders and the global osmdroid tile cache, and addOverlays adds the scale bar,
 * compass, long-press layer and, with location permission, the location layer. setMapSource
 * replaces the base tile provider from a DB_MapDetail and builds road, street and qq TilesOverlays
 * without showing them. setRoadVisible and setStreetVisible then insert those overlays at index 0
 * or remove them. The singleton holds these overlays and the last DB_MapDetail between calls.
 */
package com.fentevel.app.map.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.tile.BaiduSignedTileSource;
import com.fentevel.app.tile.BaiduTileSource;
import com.fentevel.app.tile.MultiProviderTileSource;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.net.Net_Retrofit;

import java.io.File;

import org.osmdroid.tileprovider.MapTileProviderBasic;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * 地图图层管理类，封装地图图层的创建和管理
 */
public class MapLayerManager {
    /**
     * Eager singleton, so the overlay fields survive across MapView instances.
     */
    private static MapLayerManager instance = new MapLayerManager();
    private TilesOverlay roadOverlay;
    private TilesOverlay streetOverlay;
    private TilesOverlay qqOverlay;
    /**
     * Set by setMapSource and read by setRoadVisible; roadOverlay is only built in setMapSource
     * after this is set, so setRoadVisible never reads it while null.
     */
    private DB_MapDetail mapDetail;

    // 私有化构造方法
    private MapLayerManager() {

    }


    // 获取单例实例
    public static MapLayerManager getInstance() {
        return instance;
    }

    /**
     * 初始化定位图层（添加到map）
     */
    public void initLocation(MapView map) {
        LocationOverlayHelper.addLocationOverlay(map);
    }

    /**
     * 获取地图中心点
     */
    public org.osmdroid.api.IGeoPoint getMapCenter(MapView map) {
        return map.getMapCenter();
    }


    /**
     * 初始化地图配置
     */
    public MapLayerManager initMap(MapView map) {
        // 开启缓存
        map.setDrawingCacheEnabled(true);
        map.setMultiTouchControls(true);//多点触控
        // 去除地图控制器缩放按钮
        map.getZoomController().setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER);
        map.setUseDataConnection(true);// 使用网络加载瓦片
        // Keeps the base tile layer drawing; setMapSource later swaps the provider behind it.
        map.getOverlayManager().getTilesOverlay().setEnabled(true);
        org.osmdroid.config.IConfigurationProvider config = org.osmdroid.config.Configuration.getInstance();
        // 设置中心点
        map.getController().animateTo(new GeoPoint(32.649, 101.143));
        map.getController().setZoom(3);

        // 创建需要的文件夹
        String baseDir = AppState.baseFilePath;
        // AppState.baseFilePath must be set before initMap, because it is the base directory for
        // every cache path.
        File osmdroid = new File(baseDir, StoragePaths.downloadSubPath);
        if (!osmdroid.exists()) {
            if (!osmdroid.mkdirs()) {
                // 创建文件夹失败
                osmdroid.mkdirs();
            }
        }
        // 1. 创建导出文件夹
        File exportDir = new File(StoragePaths.defaultExportDir);
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        // 创建导入文件夹
        File importDir = new File(StoragePaths.defaultImportDir);
        if (!importDir.exists()) {
            importDir.mkdirs();
        }
        // Created at the root of external storage, apart from the folders under baseDir.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), StoragePaths.exportFolderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        config.setOsmdroidBasePath(new File(baseDir + StoragePaths.downloadSubPath));
        config.setOsmdroidTileCache(new File(baseDir + StoragePaths.tilesSubPath));

        Context ctx = map.getContext();
        SharedPreferences prefs = ctx.getSharedPreferences(StoragePaths.osmdroidPrefsName, 0);
        // Loads the stored osmdroid preferences into the same global configuration object whose
        // paths were just set.
        org.osmdroid.config.Configuration.getInstance().load(ctx, prefs);

        // 瓦片缓存配置
        config.setTileDownloadThreads((short) 512);
        config.setCacheMapTileCount((short) 24);
        config.setCacheMapTileOvershoot((short) 12);


        // Both the cache limit and the trim target are 2000 * 1024 * 1024 = 2,097,152,000 bytes.
        config.setTileFileSystemCacheMaxBytes(2000L * 1024L * 1024L);
        config.setTileFileSystemCacheTrimBytes(2000L * 1024L * 1024L);
        // Hands the same configured instance back as the global provider.
        org.osmdroid.config.Configuration.setConfigurationProvider(config);
        return this;

    }


    /**
     * 添加其他图层
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public MapLayerManager addOverlays(MapView map, ImageView compass) {
        ScaleBarOverlayHelper.addScaleBar(map);
        CompassOverlayHelper.addCompassOverlay(map, compass);
        LongPressHelper.addLongPressOverlay(map);
        // The map's context must be an Activity. Without location permission the location layer is
        // skipped, and initLocation can add it later.
        if (PermissionHelper.hasLocationPermission(((Activity) map.getContext()))) {
            initLocation(map);
        }
        return this;
    }

    public boolean hasRoadLayer(MapView map) {
        // True only when a road overlay was built and is currently on this map.
        return roadOverlay != null && map.getOverlays().contains(roadOverlay);
    }

    /**
     * 设置街景图层为可见
     */
    public MapLayerManager setStreetVisible(MapView map, boolean isVisible) {
        // Index 0 puts these beneath every other overlay. Street goes in first and qq after it, so
        // [A, B] becomes [qq, street, A, B] and qq draws beneath street.
        if (isVisible) {
            if (streetOverlay != null && !map.getOverlays().contains(streetOverlay)) {
                map.getOverlays().add(0, streetOverlay);
            }

            if (qqOverlay != null && !map.getOverlays().contains(qqOverlay)) {
                map.getOverlays().add(0, qqOverlay);
            }
        } else {
            if (streetOverlay != null) {
                map.getOverlays().remove(streetOverlay);
            }

            if (qqOverlay != null) {
                map.getOverlays().remove(qqOverlay);
            }
        }
        map.invalidate();
        return this;
    }

    /**
     * 设置地图源
     *
     * @param map     地圖实例
     * @param md      地图参数
     * @param isCover 是否覆盖以前的层
     * @return 返回自身实现链式调用
     */
    public MapLayerManager setMapSource(MapView map, DB_MapDetail md, boolean isCover) {


        // && binds before ||, so the block runs when isCover is set and the overlay exists, or
        // when the overlay is on this map.
        if (isCover && roadOverlay != null || map.getOverlays().contains(roadOverlay)) {
            // Taken off this map, it is detached too, which stops its tile provider. One that is
            // not on this map is left alone: a map that was destroyed has detached it already.
            if (map.getOverlays().remove(roadOverlay)) {
                roadOverlay.onDetach(map);
            }
        }

        if (isCover && streetOverlay != null || map.getOverlays().contains(streetOverlay)) {
            map.getOverlays().remove(streetOverlay);
        }

        if (isCover && qqOverlay != null || map.getOverlays().contains(qqOverlay)) {
            map.getOverlays().remove(qqOverlay);
        }
        // Stored before the new road overlay is built, so setRoadVisible checks the same detail.
        this.mapDetail = md;
        // 清空旧的瓦块图像
        map.getTileProvider().clearTileCache();

        // 设置地图参数
        int minZoom = md.getMinzoom();
        int maxZoom = md.getMaxzoom();
        // The zoom range is also published to AppState for other code.
        AppState.mapMinZoom = minZoom;
        AppState.mapMaxZoom = maxZoom;
        // 获取地图类型及CDN参数
        String urlTemplate = md.getMaptype();
        String tokenKey = md.getCdnKey();
        int encode = md.getCdnStatus();

        String realSubdomains[] = CommonUtils.formatEachWithTemplate(md.getSubdomains(), md.getUrltemplate());

        // osmdroid keys cached tiles by tile source name, and this name joins the detail id with
        // AppState.cachedVersion, so changing either gives a separate cache.
        MultiProviderTileSource openStreetMap = new MultiProviderTileSource("fentevel_one:" +
                md.getId() + AppState.cachedVersion, minZoom, maxZoom, realSubdomains, urlTemplate, tokenKey, encode);
        // A fresh provider is made on each call and becomes the map's provider; the tile source is
        // set on the map as well.
        MapTileProviderBasic tileProvider = new MapTileProviderBasic(map.getContext(), openStreetMap);
        map.setTileProvider(tileProvider);
        map.setTileSource(openStreetMap);

        // 设置地图缩放级别
        map.setMinZoomLevel((double) minZoom);
        map.setMaxZoomLevel((double) maxZoom);
        double currentZoom = map.getZoomLevelDouble();
        // Both checks use the zoom read before either branch runs. Above the range, setZoom gets maxZoom
        // - 1, not maxZoom. For example, a max of 18 passes 17.
        if (currentZoom < minZoom) {
            map.getController().setZoom(minZoom);
        }
        if (currentZoom > maxZoom) {
            map.getController().setZoom(maxZoom - 1);
        }

        // 通过urltemplateRoad参数是否为空判断是否需要叠加道路层
        if (!TextUtils.isEmpty(md.getUrltemplateRoad())) {
            // A new road overlay is built each time the detail has a road template, and it
            // replaces the field; setRoadVisible, not this method, puts it on the map. Without a
            // template, the previous roadOverlay object stays in the field.
            String[] subdomains = CommonUtils.formatEachWithTemplate(md.getSubdomainsRoad(), md.getUrltemplateRoad());
            // 叠加道路图层
            BaiduTileSource baidu = new BaiduTileSource("fentevel_two:" + md.getId(), minZoom, maxZoom,
                    subdomains, urlTemplate, tokenKey, encode);
            // Only the local variable is reassigned; the map keeps the base provider set above.
            tileProvider = new MapTileProviderBasic(map.getContext(), baidu);

            // Failed tiles draw the transparent drawable, and loading line and background colour 0
            // show nothing while tiles load.
            tileProvider.setTileLoadFailureImage(map.getContext().getResources().getDrawable(R.drawable.transparent));
            roadOverlay = new TilesOverlay(tileProvider, map.getContext());
            roadOverlay.setLoadingLineColor(0);
            roadOverlay.setLoadingBackgroundColor(0);
            roadOverlay.setUseDataConnection(true);
            roadOverlay.setEnabled(true);

        }


        // Built only while streetOverlay is null, so the first detail with a street template fixes
        // the street layer for all later calls.
        if (!TextUtils.isEmpty(md.getUrlTemplateStreet()) && streetOverlay == null) {
            String streetKey = md.getStreetKey();
            int streetStatus = md.getStreetStatus();
            String[] formatedStreet = CommonUtils.formatEachWithTemplate("", md.getUrlTemplateStreet());
            // 叠加街景图层
            BaiduSignedTileSource baidu = new BaiduSignedTileSource("fentevel_three_1:" + md.getId(), minZoom, maxZoom,
                    formatedStreet, urlTemplate, streetKey, streetStatus);
            tileProvider = new MapTileProviderBasic(map.getContext(), baidu);
            tileProvider.setTileLoadFailureImage(map.getContext().getResources().getDrawable(R.drawable.transparent));
            streetOverlay = new TilesOverlay(tileProvider, map.getContext());
            streetOverlay.setLoadingLineColor(0);
            streetOverlay.setLoadingBackgroundColor(0);
            streetOverlay.setUseDataConnection(true);
            streetOverlay.setEnabled(true);
        }

        // Built once, for the first detail seen, with a fixed zoom range of 5 to 20 and encode 0,
        // then reused.
        if (qqOverlay == null) {
            String[] subdomains = new String[]{Net_Retrofit.localUrl("img", "https://sv1.map.qq.com/hlrender/?z={z}&x={x}&y={y}"),};
            BaiduSignedTileSource baidu = new BaiduSignedTileSource("fentevel_three_2:" + md.getId(), 5, 20, subdomains,
                    "tengxun", tokenKey, 0);
            tileProvider = new MapTileProviderBasic(map.getContext(), baidu);
            tileProvider.setTileLoadFailureImage(map.getContext().getResources().getDrawable(R.drawable.transparent));
            qqOverlay = new TilesOverlay(tileProvider, map.getContext());
            qqOverlay.setLoadingLineColor(0);
            qqOverlay.setLoadingBackgroundColor(0);
            qqOverlay.setUseDataConnection(true);
            qqOverlay.setEnabled(true);
        }
        return this;

    }

    /**
     * 设置道路图层的可见性
     */
    public MapLayerManager setRoadVisible(MapView map, boolean isVisible) {
        if (isVisible) {
            // Nothing happens when the current map has no road template, even if a roadOverlay
            // from an earlier map exists. It is added only if it is not already in the list.
            if (roadOverlay != null && !TextUtils.isEmpty(mapDetail.getUrltemplateRoad())
                    && !map.getOverlays().contains(roadOverlay)) {
                map.getOverlays().add(0, roadOverlay);
            }
        } else {
            // Removal also needs the current detail's road template, so when the current detail
            // has none, an overlay from an earlier detail stays in the list.
            if (roadOverlay != null && !TextUtils.isEmpty(mapDetail.getUrltemplateRoad())) {
                map.getOverlays().remove(roadOverlay);
            }
        }
        // Redraws whether or not the overlay list changed.
        map.invalidate();
        return this;
    }
}
