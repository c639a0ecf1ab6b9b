/*
 * Draws routes as polygons in the app's main colour, keeps them in a list and can remove them all
 * at once; drawRoute also zooms and centres the shared AppState.mapView on the new route's bounds.
 */
package com.fentevel.app.map.marker;

import android.graphics.Color;

import com.fentevel.app.R;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class RouteOverlayManager {

    private RouteOverlayManager() {
    }

    public static RouteOverlayManager getInstance() {
        return instance;
    }

    private static RouteOverlayManager instance = new RouteOverlayManager();
    ArrayList<Polygon> polylines = new ArrayList<>();
    int pointIndex;

    public void clearRoute(MapView mMapView) {
        // With a null map or no stored routes, nothing is removed and no redraw is forced.
        if (mMapView == null || polylines.size() == 0) {
            return;
        }

        mMapView.getOverlays().removeAll(polylines);
        polylines.clear();
        MapViewUtils.invalidateMapView(mMapView);
    }

    public void drawRoute(final MapView mapView, List<GeoPoint> geoPoints) {
        pointIndex = 0;
        Polygon polyline = new Polygon();
        polyline.getOutlinePaint().setStrokeWidth(5);
        polyline.getOutlinePaint().setColor(mapView.getContext().getResources().getColor(R.color.main_color));
        polyline.getFillPaint().setColor(Color.WHITE);
        polyline.getFillPaint().setAlpha(100);
        polyline.setPoints(geoPoints);
        mapView.getOverlays().add(polyline);

        // When getBounds returns null, the route is still kept but the view is not moved.
        BoundingBox bounds = polyline.getBounds();
        if (bounds != null) {
            AppState.mapView.zoomToBoundingBox(bounds, true);
            AppState.mapView.getController().animateTo(bounds.getCenter());
        }
        polylines.add(polyline);

    }
}
