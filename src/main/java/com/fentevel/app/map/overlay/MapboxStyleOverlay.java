/*
 * Keeps one osmdroid TilesOverlay of style tiles for zoom 10 to 19, built from
 * AppState.contourTileUrl, and adds it to or removes it from a map view on request. Failed tiles
 * show a transparent drawable and the loading grid is transparent, so only loaded tiles draw over
 * the base map.
 */
package com.fentevel.app.map.overlay;

import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.tile.SignedStyleTileSource;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.MapTileProviderBasic;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Mapbox 风格叠加图层
 */
public class MapboxStyleOverlay {
    private static MapboxStyleOverlay instance = new MapboxStyleOverlay();
    private TilesOverlay mapboxOverlay;

    private MapboxStyleOverlay() {
    }

    public static MapboxStyleOverlay getInstance() {
        return instance;
    }

    /**
     * 添加图层
     */
    public void addOverlay(MapView mapView) {
        // Built once from AppState.contourTileUrl on the first call. Later changes to it are not
        // picked up.
        if (mapboxOverlay == null) {
            String style = AppState.contourTileUrl;
            // Zoom levels 10 to 19 are served, and the style URL is the only base URL given to the
            // source.
            SignedStyleTileSource signedStyleTileSource = new SignedStyleTileSource("MapboxStyleTileSource", 10, 19, new String[]{style});
            MapTileProviderBase mapBoxTileProvider = new MapTileProviderBasic(mapView.getContext(), signedStyleTileSource);
            mapBoxTileProvider.setTileLoadFailureImage(mapView.getContext().getResources().getDrawable(R.drawable.transparent));
            mapboxOverlay = new TilesOverlay(mapBoxTileProvider, mapView.getContext());
            // Colour 0 is fully transparent, which hides the loading grid and background while
            // tiles load.
            mapboxOverlay.setLoadingLineColor(0);
            mapboxOverlay.setLoadingBackgroundColor(0);
            mapboxOverlay.setUseDataConnection(true);
            mapboxOverlay.setEnabled(true);
            mapView.getOverlays().add(mapboxOverlay);
            mapView.invalidate();
        } else {
            // The cached overlay is added again without a contains check and without an
            // invalidate.
            mapView.getOverlays().add(mapboxOverlay);
        }
    }

    /**
     * 移除图层
     */
    public void removeOverlay(MapView mapView) {
        // Does nothing before the first add, or when the overlay isn't on this map view.
        if (mapboxOverlay != null
                && mapView.getOverlays().contains(mapboxOverlay)) {
            mapView.getOverlays().remove(mapboxOverlay);
            mapView.invalidate();
        }
    }

}
