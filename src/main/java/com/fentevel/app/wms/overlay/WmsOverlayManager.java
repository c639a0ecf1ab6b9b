/*
 * Puts map-server layers stored in the database onto the map as extra tile overlays, one per
 * record id. The overlays are kept in a map so each can be replaced or removed by id. The tile URL
 * is built from the record's fields with a layer suffix chosen by the current map projection, and
 * tiles are requested through UrlTileSource with its y-flipping rule. Adding an id that is already
 * shown first removes and detaches the old overlay.
 */
package com.fentevel.app.wms.overlay;

import com.fentevel.app.R;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.tile.UrlTileSource;
import com.fentevel.app.bean.DB_Wms;
import com.fentevel.app.core.db.WmsDao;
import com.fentevel.app.config.AppState;

import java.util.HashMap;
import java.util.List;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.MapTileProviderBasic;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

public class WmsOverlayManager {

    private WmsOverlayManager() {
    }

    private static WmsOverlayManager instance = new WmsOverlayManager();

    public static WmsOverlayManager getInstance() {
        return instance;
    }

    /**
     * The overlay shown for each database record id; there is at most one per id.
     */
    private HashMap<Integer, TilesOverlay> overlays = new HashMap<>();

    public void addWmsOverlays(MapView mMapView) {
        List<DB_Wms> dbWms = WmsDao.getInstance().findOpen();
        // An empty result adds nothing and forces no redraw.
        if (dbWms.size() == 0) {
            return;
        }
        for (DB_Wms dbWm : dbWms) {
            WmsOverlayManager.getInstance().addWmsOverlay(mMapView, dbWm);
        }
    }

    public void addWmsOverlay(final MapView mMapView, DB_Wms dbs) {
        // Only the two known projections are handled; with any other projection the record is
        // skipped and nothing changes.
        if (AppState.mapProjection.equals(AppState.webProjection)) {
            String url = dbs.getUrl();
            String layers = dbs.getLayers();
            String srs = dbs.getSrs();
            String workSpace = dbs.getWorkSpace();
            String version = dbs.getVersion();
            // Example: url U, service S, version V, workspace W, layers L, srs P and excursion on
            // give "U/S/V/W:L_3857@P@png/{z}/{x}/{y}.png"; with excursion off, the _3857 suffix is
            // left out.
            String buff = url + "/" + dbs.getService() + "/" + version + "/" + workSpace + ":" + layers + (dbs.isExcursion() ? "_3857" : "") + "@" + srs + "@png/{z}/{x}/{y}.png";
            // The name embeds the projection suffix and the record id, so each layer and
            // projection gets its own tile source name, which osmdroid also uses for its tile
            // cache.
            UrlTileSource webTileSource = new UrlTileSource("fentevel_two:" + "_3857" + dbs.getId(), 0, 21, new String[]{buff}, "tengxun", "", 0);
            MapTileProviderBase provider = new MapTileProviderBasic(mMapView.getContext(), webTileSource);
            // Failed tiles draw a transparent image, and colour 0 for the loading lines and
            // background below keeps the base map visible while tiles load.
            provider.setTileLoadFailureImage(mMapView.getContext().getResources().getDrawable(R.drawable.transparent));
            TilesOverlay webOverlay = new TilesOverlay(provider, mMapView.getContext());

            webOverlay.setLoadingLineColor(0);
            webOverlay.setLoadingBackgroundColor(0);
            webOverlay.setUseDataConnection(true);
            webOverlay.setEnabled(true);

            // Removing first means a second add for the same id replaces the overlay rather than
            // stacking another one.
            removeWmsOverlay(mMapView, dbs.getId());
            overlays.put(dbs.getId(), webOverlay);
            mMapView.getOverlays().add(webOverlay);
            MapViewUtils.invalidateMapView(mMapView);

        } else if (AppState.mapProjection.equals(AppState.geoProjection)) {
            String url = dbs.getUrl();
            String layers = dbs.getLayers();
            String srs = dbs.getSrs();
            String workSpace = dbs.getWorkSpace();
            String version = dbs.getVersion();
            String buff = url + "/" + dbs.getService() + "/" + version + "/" + workSpace + ":" + layers + (dbs.isExcursion() ? "_4326" : "") + "@" + srs + "@png/{z}/{x}/{y}.png";
            UrlTileSource geoTileSource = new UrlTileSource("fentevel_two:" + "_4326" + dbs.getId(), 0, 21, new String[]{buff}, "tengxun", "", 0);
            MapTileProviderBase provider = new MapTileProviderBasic(mMapView.getContext(), geoTileSource);
            provider.setTileLoadFailureImage(mMapView.getContext().getResources().getDrawable(R.drawable.transparent));
            TilesOverlay webOverlay = new TilesOverlay(provider, mMapView.getContext());

            webOverlay.setLoadingLineColor(0);
            webOverlay.setLoadingBackgroundColor(0);
            webOverlay.setUseDataConnection(true);
            webOverlay.setEnabled(true);

            removeWmsOverlay(mMapView, dbs.getId());
            overlays.put(dbs.getId(), webOverlay);
            mMapView.getOverlays().add(webOverlay);
            MapViewUtils.invalidateMapView(mMapView);
        }
    }

    /**
     * This is a no-op when nothing is stored or the id is unknown. The overlay leaves the map
     * view, is detached, and its entry is dropped from overlays.
     */
    public void removeWmsOverlay(final MapView mMapView, int id) {
        if (overlays.isEmpty()) {
            return;
        }
        TilesOverlay gOverlay = overlays.get(id);
        if (gOverlay == null) {
            return;
        }
        mMapView.getOverlays().remove(gOverlay);
        overlays.remove(id);
        gOverlay.onDetach(mMapView);
        MapViewUtils.invalidateMapView(mMapView);
    }
}
