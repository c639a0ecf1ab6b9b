package com.fentevel.app.map.overlay2;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;

/**
 * Two-finger rotation of the map (osmdroid's RotationGestureOverlay). After each turn the
 * listener gets the map's new orientation in degrees, so the compass icon can turn with it.
 * setEnabled(false) stops the gesture.
 */
public class CompassOverlay extends RotationGestureOverlay {

    private final MapView mapView;
    private RotationListener rotationListener;

    public CompassOverlay(MapView mapView) {
        super(mapView);
        this.mapView = mapView;
    }

    public void setRotationListener(RotationListener listener) {
        this.rotationListener = listener;
    }

    @Override
    public void onRotate(float deltaAngle) {
        super.onRotate(deltaAngle);
        if (rotationListener != null && isEnabled()) {
            rotationListener.onRotationChanged(mapView.getMapOrientation());
        }
    }

    public interface RotationListener {
        void onRotationChanged(float degrees);
    }
}
