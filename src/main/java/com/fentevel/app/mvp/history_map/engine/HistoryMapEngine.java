/*
 * Drives a history-map MapView through one shared instance. init sets view options, loads the
 * osmdroid configuration from shared preferences, then overrides the tile thread and cache
 * settings. changeMapTile2Show installs a base tile source and adds a second tile layer, either
 * WMS or an XYZ template. showCurrentLocation places a location marker. The instance keeps the
 * last second layer and the last marker so the next call can take them off the map first. Zoom
 * bounds and the current position pass through Global static fields, which it shares with other
 * code.
 */
package com.fentevel.app.mvp.history_map.engine;

import android.content.Context;
import android.text.TextUtils;

import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.MarkContent;
import com.fentevel.app.engine.MapTileSource;
import com.fentevel.app.global.Global;
import com.fentevel.app.wms.WmsTileSource;

import java.util.Random;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;

public class HistoryMapEngine {
    private final static String SP_NAME = "osmdroid_google_Satellite";
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static HistoryMapEngine engine = new HistoryMapEngine();

    /**
     * The last location marker from showCurrentLocation, kept so the next call can remove it.
     */
    private Marker marker;
    private DB_MapDetail mapInfo;
    /**
     * The last second tile layer, kept across calls so the next map switch can remove and detach
     * it.
     */
    private TilesOverlay secondTilesOverlay;
    private InternalCompassOrientationProvider internalCompassOrientationProvider;
    private Polyline travelLine;

    private HistoryMapEngine() {

    }

    public static HistoryMapEngine getInstance() {
        return engine;
    }

    public HistoryMapEngine init(MapView map) {
        map.setDrawingCacheEnabled(true);
        map.setMultiTouchControls(true);
        map.setMaxZoomLevel(29.0);
        map.setMinZoomLevel(0.0);
        IMapController controller = map.getController();
        controller.setZoom(5.0);
        map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        map.setUseDataConnection(true);
        map.getOverlayManager().getTilesOverlay().setEnabled(true);

        IConfigurationProvider configurationProvider = Configuration.getInstance();
        Context context = map.getContext();
        // load reads the saved configuration from the SP_NAME preferences. It runs before the
        // setters, so their values override the loaded ones.
        Configuration.getInstance().load(context, context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
        configurationProvider.setTileDownloadThreads((short) 512);
        configurationProvider.setCacheMapTileCount((short) 24);
        configurationProvider.setCacheMapTileOvershoot((short) 12);
        Configuration.setConfigurationProvider(configurationProvider);

        return this;
    }

    /**
     * urltemplate picks the second layer: text containing "maplet" builds a WMS source, anything
     * else is treated as an XYZ template with {x}, {y} and {z}. A null urltemplate throws at
     * contains.
     */
    public HistoryMapEngine changeMapTile2Show(MapView map, DB_MapDetail mapInfo, boolean secondTilesOverlayShow, String urltemplate) {

        // The previous second overlay, when it is on this map, is removed and detached so that its
        // tile provider stops before the new one is added.
        if (secondTilesOverlay != null) {
            if (map.getOverlays().contains(secondTilesOverlay)) {
                map.getOverlays().remove(secondTilesOverlay);
                secondTilesOverlay.onDetach(map);
            }
        }

        this.mapInfo = mapInfo;
        Context context = map.getContext();
        map.getTileProvider().clearTileCache();

        int mapzoom_min = mapInfo.getMinzoom();
        int mapzoom_max = mapInfo.getMaxzoom();
        // These write the map's zoom range into Global for other code to read.
        Global.minZoom = mapzoom_min;
        Global.maxZoom = mapzoom_max;

        String suffix = mapInfo.getMaptype();
        String subdomains = mapInfo.getSubdomains();
        String mbtilesPath = mapInfo.getUrltemplate();
        // Expands the {s} placeholder once for each subdomain, giving one base URL per subdomain.
        String[] newMbtileUrl = tansferUrl(subdomains, mbtilesPath);
        //设置底图
        String[] baseUrl = newMbtileUrl;
        //引入MapTileSource源
        MapTileSource tileSource = new MapTileSource("first_tile" + ":" + mapInfo.getName(), mapzoom_min, mapzoom_max, baseUrl, suffix, "", 0);
        map.setTileSource(tileSource);

        map.setMinZoomLevel((double) mapzoom_min);
        map.setMaxZoomLevel((double) mapzoom_max);
        double zoomLevelDouble = map.getZoomLevelDouble();
        // Clamps the current zoom into the new range. With a range of 2..6, a zoom of 1 becomes 2,
        // and a zoom of 7 becomes 5, one below the maximum.
        if (zoomLevelDouble < mapzoom_min) {
            map.getController().setZoom((double) mapzoom_min);
        }
        if (zoomLevelDouble > mapzoom_max) {
            map.getController().setZoom((double) (mapzoom_max - 1));
        }

        if (urltemplate.contains("maplet")) {
            String[] baseUrl2 = {"http://wcsa.osgeo.cn:8088/service?&SERVICE=WMS"};
            // A random int is appended so the WMS source's name differs from earlier calls.
            WmsTileSource wmsTileSource = new WmsTileSource("second_tile1" + ":" + mapInfo.getName() + new Random().nextInt(), baseUrl2, urltemplate, "1.1.1", "EPSG:900913", "", 256, mapzoom_min, mapzoom_max);
            // Each switch creates a new MapTileProviderBasic, which is why the old overlay is
            // detached at the top of this method.
            secondTilesOverlay = new TilesOverlay(new MapTileProviderBasic(context, wmsTileSource), context);
            secondTilesOverlay.setUseDataConnection(true);
            secondTilesOverlay.setEnabled(true);
        } else {
            final String[] baseUrl2 = {urltemplate};
            // Passes a 512-pixel tile size. The override below builds the URL itself, so the
            // ".png" extension is not appended.
            XYTileSource xyTileSource = new XYTileSource("second_tile2" + ":" + mapInfo.getName(), mapzoom_min, mapzoom_max, 512, ".png", baseUrl2) {
                @Override
                public String getTileURLString(long pMapTileIndex) {
                    String base = getBaseUrl();
                    // For the template "tiles/{z}/{x}/{y}" with x=3, y=5 and zoom 4, this yields
                    // "tiles/4/3/5".
                    return base.replace("{x}", MapTileIndex.getX(pMapTileIndex) + "").replace("{y}", MapTileIndex.getY(pMapTileIndex) + "").replace("{z}", MapTileIndex.getZoom(pMapTileIndex) + "");
                }
            };
            secondTilesOverlay = new TilesOverlay(new MapTileProviderBasic(context, xyTileSource), context);
            secondTilesOverlay.setUseDataConnection(true);
            secondTilesOverlay.setEnabled(true);
        }

        // The second layer goes into the overlay list, which osmdroid draws above the map's base
        // tiles overlay.
        map.getOverlayManager().add(secondTilesOverlay);

        IMapController controller = map.getController();
        GeoPoint center = new GeoPoint(Global.latitude, Global.longitude);
        // Animates to the Global position with target zoom 5.0 over 2000 ms, whatever the clamp
        // above chose.
        controller.animateTo(center, 5.0D, 2000L);

        return this;
    }

    /**
     * Subdomains "a,b" with "t{s}/x" give ["ta/x", "tb/x"]. A template with no subdomains gives a
     * one-element array holding it. An empty template gives {""}.
     */
    public String[] tansferUrl(String subdomains, String mbtileUrl) {
        String[] newMbtileUrl;
        if (!TextUtils.isEmpty(mbtileUrl) && !TextUtils.isEmpty(subdomains)) {
            String[] split = subdomains.split(",");
            for (int i = 0; i < split.length; i++) {
                split[i] = mbtileUrl.replace("{s}", split[i] + "");
            }
            newMbtileUrl = split;
        } else {
            if (!TextUtils.isEmpty(mbtileUrl) && TextUtils.isEmpty(subdomains)) {
                String[] baseUrl = {""};
                baseUrl[0] = mbtileUrl;
                newMbtileUrl = baseUrl;
            } else {
                newMbtileUrl = new String[]{""};
            }
        }
        return newMbtileUrl;
    }

    /**
     * 显示当前位置
     */
    public void showCurrentLocation(MapView osmMapView) {

        // Removes the previous marker only from this map, so each call leaves at most one of its
        // markers here.
        if (marker != null) {
            if (osmMapView.getOverlays().contains(marker)) {
                osmMapView.getOverlays().remove(marker);
            }
        }

        // The title is set in the MarkContent, and the snippet and description are empty.
        MarkContent markContent = new MarkContent("我当前的位置", "", "");

        GeoPoint geoPoint = new GeoPoint(Global.latitude, Global.longitude);
        marker = new Marker(osmMapView);
        marker.setPosition(geoPoint);
        marker.setAnchor(0.5f, 1.0f);
        marker.setTitle(markContent.title);
        marker.setSnippet(markContent.snippet);
        marker.setSubDescription(markContent.description);
        marker.showInfoWindow();

        //设置点击事件。
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // Toggles the info window. Returning true marks the click as handled.
                if (marker.isInfoWindowShown()) {
                    marker.closeInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
                return true;
            }
        });
        marker.setEnabled(true);
        osmMapView.getOverlays().add(marker);
    }

}
