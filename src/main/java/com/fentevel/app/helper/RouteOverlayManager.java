/*
 * Keeps one shared planned route as three lists: each added point gets a marker, and every point
 * after the first also gets a segment from the previous point, so lines holds one entry fewer than
 * points whenever points is non-empty. Segments in route modes start as straight lines. They are
 * replaced when the asynchronous RouteSearcher answer arrives, converted between map and GCJ-02
 * coordinates by CoordinateConverter. removeLastSegment and clear undo what addPoint built, and
 * updateDashedLine draws a preview from the last point to a given centre. Each public change ends
 * by invalidating the map.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.WalkPath;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;
import com.fentevel.app.util.CoordinateConverter;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * The planned route drawn on the map tab: each added point joins the previous one, either in a
 * straight line (mode 3) or along an AMap route (0 driving, 1 riding, 2 walking; a straight line
 * when no route is found). A dashed line runs from the last point to the map centre. Works on
 * AppState.mapView.
 */
public class RouteOverlayManager {

    /**
     * Route modes passed to addPoint: only 3 skips the search, and in searchRoute 0 and 1 pick
     * driving and riding while every other value searches walking.
     */
    private static final int MODE_DRIVE = 0;
    private static final int MODE_RIDE = 1;
    private static final int MODE_WALK = 2;
    private static final int MODE_STRAIGHT = 3;

    /**
     * Created eagerly, so every caller of getInstance edits the same route.
     */
    private static final RouteOverlayManager INSTANCE = new RouteOverlayManager();

    /**
     * Kept parallel to markers: one marker per point, in the order added.
     */
    private final List<GeoPoint> points = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Segment i joins points i and i+1; removeLastSegment relies on that to pop a point and its
     * segment together.
     */
    private final List<Polyline> lines = new ArrayList<>();
    /**
     * Created lazily by updateDashedLine and reused; release and removeLastSegment only take it
     * off the map, while clear also drops the reference.
     */
    private Polyline dashedLine;

    private RouteOverlayManager() {}

    public static RouteOverlayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the dashed preview off the map before a point is fixed.
     */
    public void release(Activity activity) {
        // The reference is kept, so the next updateDashedLine finds the line missing from the
        // overlays and adds it back.
        MapView mapView = AppState.mapView;
        if (mapView != null && dashedLine != null) {
            mapView.getOverlays().remove(dashedLine);
            MapViewUtils.invalidateMapView(mapView);
        }
    }

    public void addPoint(Activity activity, GeoPoint point, int mode) {
        MapView mapView = AppState.mapView;
        if (mapView == null || point == null) {
            return;
        }
        Marker marker = new Marker(mapView);
        marker.setPosition(point);
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        // Example: with two points stored, the new marker is titled with the waypoint label plus
        // 2, since size is read before this point is appended.
        marker.setTitle(points.isEmpty() ? "起点" : "途经点" + points.size());
        mapView.getOverlays().add(marker);
        markers.add(marker);
        if (!points.isEmpty()) {
            GeoPoint last = points.get(points.size() - 1);
            // The segment is registered in lines before the search starts, so apply can recognise
            // it when the result arrives.
            Polyline line = newLine(mapView);
            lines.add(line);
            if (mode == MODE_STRAIGHT) {
                line.setPoints(straight(last, point));
            } else {
                // Returns before the route is known; the segment shows a straight line until the
                // callback replaces it.
                searchRoute(activity, mapView, line, last, point, mode);
            }
        }
        // Appended only after the segment is built, so last above is the previous point and not
        // the new one.
        points.add(point);
        MapViewUtils.invalidateMapView(mapView);
    }

    /**
     * Removes the last point and the segment that led to it.
     */
    public void removeLastSegment(MapView mapView) {
        if (mapView == null || points.isEmpty()) {
            return;
        }
        // Markers match points one for one, so popping both keeps them aligned; with only the
        // start point left there is no segment, which the lines check covers.
        points.remove(points.size() - 1);
        mapView.getOverlays().remove(markers.remove(markers.size() - 1));
        if (!lines.isEmpty()) {
            mapView.getOverlays().remove(lines.remove(lines.size() - 1));
        }
        // With no point left the preview has no start, so it is taken off too.
        if (points.isEmpty() && dashedLine != null) {
            mapView.getOverlays().remove(dashedLine);
        }
        MapViewUtils.invalidateMapView(mapView);
    }

    /**
     * Removes the whole route from the map.
     */
    public void clear() {
        MapView mapView = AppState.mapView;
        if (mapView != null) {
            mapView.getOverlays().removeAll(markers);
            mapView.getOverlays().removeAll(lines);
            if (dashedLine != null) {
                mapView.getOverlays().remove(dashedLine);
            }
            MapViewUtils.invalidateMapView(mapView);
        }
        // The lists are reset even when no map is set, so the route is always emptied.
        points.clear();
        markers.clear();
        lines.clear();
        dashedLine = null;
    }

    /**
     * Returns the field itself, so callers see later changes and any edit through it alters the
     * segment bookkeeping.
     */
    public List<Polyline> getLines() {
        return lines;
    }

    public void updateDashedLine(MapView mapView, GeoPoint center) {
        if (mapView == null || points.isEmpty()) {
            return;
        }
        // One line is reused and added only when absent, so repeated calls while panning move it
        // instead of stacking new ones.
        if (dashedLine == null) {
            dashedLine = new Polyline(mapView);
            Paint paint = dashedLine.getOutlinePaint();
            paint.setStrokeWidth(6);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            // 10 px dashes with 5 px gaps, starting 1 px into the pattern.
            paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 1));
        }
        if (!mapView.getOverlays().contains(dashedLine)) {
            mapView.getOverlays().add(dashedLine);
        }
        dashedLine.setPoints(straight(points.get(points.size() - 1), center));
        MapViewUtils.invalidateMapView(mapView);
    }

    private static Polyline newLine(MapView mapView) {
        Polyline line = new Polyline(mapView);
        line.getOutlinePaint().setStrokeWidth(8);
        // Read when each segment is built, so a later colour change affects only new segments.
        line.getOutlinePaint().setColor(Color.parseColor(AppState.selectedColor));
        line.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
        mapView.getOverlays().add(line);
        return line;
    }

    private static List<GeoPoint> straight(GeoPoint from, GeoPoint to) {
        List<GeoPoint> list = new ArrayList<>();
        list.add(from);
        list.add(to);
        return list;
    }

    /**
     * Asks AMap (in GCJ-02) for the route and puts its first path, in map coordinates, into the
     * line; a straight line stands in until then and stays when no path comes back.
     */
    private void searchRoute(Activity activity, final MapView mapView, final Polyline line,
                             final GeoPoint from, final GeoPoint to, int mode) {
        // Set first so the segment is visible at once and remains if the searcher cannot be
        // created, returns an error or finds no path.
        line.setPoints(straight(from, to));
        // Stored points are in map coordinates; the search takes GCJ-02, and apply converts the
        // answer back.
        GeoPoint start = CoordinateConverter.toAmap(from.getLatitude(), from.getLongitude());
        GeoPoint end = CoordinateConverter.toAmap(to.getLatitude(), to.getLongitude());
        try {
            RouteSearcher searcher = new RouteSearcher(activity, new RouteSearcher.RouteCallback() {
                @Override
                public void onDriveRoutes(List<DrivePath> paths) {
                    // Only the first path is used; an empty list leaves the straight line.
                    if (!paths.isEmpty()) {
                        apply(mapView, line, paths.get(0).getPolyline());
                    }
                }

                @Override
                public void onRideRoutes(List<RidePath> paths) {
                    if (!paths.isEmpty()) {
                        apply(mapView, line, paths.get(0).getPolyline());
                    }
                }

                @Override
                public void onWalkRoutes(List<WalkPath> paths) {
                    if (!paths.isEmpty()) {
                        apply(mapView, line, paths.get(0).getPolyline());
                    }
                }

                @Override
                public void onError(int rCode, String msg) {
                }
            });
            if (mode == MODE_DRIVE) {
                searcher.searchDrivingRoute(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
            } else if (mode == MODE_RIDE) {
                searcher.searchRidingRoute(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
            } else {
                searcher.searchWalkingRoute(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void apply(MapView mapView, Polyline line, List<LatLonPoint> polyline) {
        // A segment undone or cleared while the search ran is left alone.
        if (!lines.contains(line) || polyline == null || polyline.isEmpty()) {
            return;
        }
        // Example: a first path of 40 GCJ-02 points becomes 40 map points, replacing the two-point
        // straight line.
        List<GeoPoint> routePoints = new ArrayList<>();
        for (LatLonPoint p : polyline) {
            routePoints.add(CoordinateConverter.fromAmap(p.getLatitude(), p.getLongitude()));
        }
        line.setPoints(routePoints);
        MapViewUtils.invalidateMapView(mapView);
    }
}
