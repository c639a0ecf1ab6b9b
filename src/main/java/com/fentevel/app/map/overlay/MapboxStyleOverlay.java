package com.fentevel.app.map.overlay;

import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.tile.SignedStyleTileSource;

import o.i.g.h_2;
import o.i.g.i_2;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.f0;

/**
 * Mapbox 风格叠加图层
 */
public class MapboxStyleOverlay {
    private static MapboxStyleOverlay instance = new MapboxStyleOverlay();
    private f0 mapboxOverlay;

    private MapboxStyleOverlay() {
    }

    public static MapboxStyleOverlay getInstance() {
        return instance;
    }

    /**
     * 添加图层
     */
    public void addOverlay(MapView mapView) {
        // Built once from AppState.lastQuery on the first call. Later changes to lastQuery are not
        // picked up.
        if (mapboxOverlay == null) {
            String style = AppState.lastQuery;
            SignedStyleTileSource signedStyleTileSource = new SignedStyleTileSource("MapboxStyleTileSource", 10, 19, new String[]{style});
            h_2 mapBoxTileProvider = new i_2(mapView.getContext(), signedStyleTileSource);
            mapBoxTileProvider.A(mapView.getContext().getResources().getDrawable(R.drawable.transparent));
            mapboxOverlay = new f0(mapBoxTileProvider, mapView.getContext());
            mapboxOverlay.d0(0);
            mapboxOverlay.b0(0);
            mapboxOverlay.f0(true);
            mapboxOverlay.G(true);
            mapView.getOverlays().add(mapboxOverlay);
            mapView.invalidate();
        } else {
            // Later calls reuse the existing overlay instead of building a new one.
            mapView.getOverlays().add(mapboxOverlay);
        }
    }

    /**
     * 移除图层
     */
    public void removeOverlay(MapView mapView) {
        // The instance is kept after removal so addOverlay can reuse it.
        if (mapboxOverlay != null
                && mapView.getOverlays().contains(mapboxOverlay)) {
            mapView.getOverlays().remove(mapboxOverlay);
            mapView.invalidate();
        }
    }

}
