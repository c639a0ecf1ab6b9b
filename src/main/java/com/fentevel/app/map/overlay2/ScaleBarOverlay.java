package com.fentevel.app.map.overlay2;

import org.osmdroid.views.MapView;

/**
 * The map's scale bar: osmdroid's ScaleBarOverlay, set up by map/overlay/ScaleBarOverlayHelper.
 */
public class ScaleBarOverlay extends org.osmdroid.views.overlay.ScaleBarOverlay {

    public ScaleBarOverlay(MapView mapView) {
        super(mapView);
    }
}
