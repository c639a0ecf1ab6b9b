package com.fentevel.app.map.overlay2;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * The my-location overlay that LocationOrientationOverlay builds on: osmdroid's
 * MyLocationNewOverlay, whose paints, direction arrow and accuracy flag the subclass draws with.
 */
public class BaseLocationOverlay extends MyLocationNewOverlay {

    public BaseLocationOverlay(MapView mapView) {
        super(mapView);
    }
}
