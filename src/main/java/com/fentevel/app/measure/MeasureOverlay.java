/*
 * Runs interactive distance measuring on an osmdroid MapView. addPoint grows the active Polyline;
 * for each vertex it adds a marker showing the segment distance and bearing, updates a
 * total-length bubble once two vertices exist, and moves the white dashed preview segment. Every
 * line carries a DB_Lable (type 5, parented to the root folder) as its related object, and its
 * vertex JSON is rewritten after each point. The marker distance history in points is kept apart
 * from the polyline's own points and is emptied by resetState. stop ends a line, redraw rebuilds
 * the active line without its last vertex, and clear removes everything; AppState.newMeasureLine
 * gates the dashed preview.
 */
package com.fentevel.app.measure;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.util.BearingUtils;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.Marker;

/**
 * Singleton holding the measuring session: the active line, its length bubble, a dashed segment to
 * the cursor and a marker per vertex. Lines that have been stopped stay in lineOverlays until
 * clear runs.
 */
public class MeasureOverlay {
    /**
     * Created eagerly when the class loads; reached only through getInstance.
     */
    private static MeasureOverlay instance = new MeasureOverlay();

    /*
     * 锁定线段开始绘制点 ， 渲染线段，显示端点信息 ，
     * */
    private Polyline lineOverlay;
    /**
     * Total-length window of the active line. It is created once the line has two vertices and
     * reset to null by stop and clear.
     */
    private org.osmdroid.views.overlay.infowindow.InfoWindow lengthBubble;

    /**
     * Every line added to the map since the last clear, including the active one. Copy-on-write
     * lets callers iterate the list from getLineOverlays while it changes without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Polyline> lineOverlays = new CopyOnWriteArrayList<>();

    /**
     * Vertex markers of all lines in the order they were added. redraw removes from the end, so
     * the active line's markers must be the last entries.
     */
    private CopyOnWriteArrayList<Marker> markers = new CopyOnWriteArrayList<>();
    private org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay fastPoints;
    /**
     * Scratch list that redraw uses to hold the vertices it replays.
     */
    private ArrayList<GeoPoint> lineVertices = new ArrayList<>();
    /**
     * Default stroke width and ARGB color. A saved map setting overwrites both when a line starts,
     * and the new values then remain for later lines.
     */
    int lineWidth = 6;
    int lineColor = 0xFFFF5E40;

    /**
     * Distance from the previous marker point to the newest, shown as meters or as kilometers
     * above 1000. resetState does not clear it, but a line's first marker ignores it.
     */
    private double lastDistance;
    /**
     * Vertices already passed through createMarker for the current line; null after resetState.
     */
    private ArrayList<org.osmdroid.api.IGeoPoint> points;
    private Paint paint;
    private String angleText;
    /**
     * Reused two-point list: the active line's last vertex, then the cursor point.
     */
    private ArrayList<GeoPoint> dashPoints = new ArrayList<>();

    /**
     * Label of the active line. stop leaves it in place; the next new line replaces it.
     */
    private DB_Lable label;
    private View lengthView;

    /**
     * Created on first use and reused across lines; removeDashLine only takes it off the map.
     */
    private Polyline dashedOverlay;

    private MeasureOverlay() {
    }

    public static MeasureOverlay getInstance() {
        return instance;
    }

    //按当前测距线的顶点（去掉最后一个）重新绘制
    public void redraw(MapView mMapView) {
        // The vertices are copied out, then only the active line and its markers (the last one
        // per vertex) are removed, so lines stopped earlier stay. All entries except the last are
        // replayed, so 4 entries come back as 3.
        lineVertices.clear();
        if (lineOverlay != null) {
            List<GeoPoint> geoPoints = lineOverlay.getActualPoints();
            for (int i = 0; i < geoPoints.size() - 1; i++) {
                lineVertices.add(geoPoints.get(i));
            }
            lineOverlay.closeInfoWindow();
            mMapView.getOverlays().remove(lineOverlay);
            lineOverlays.remove(lineOverlay);
            // One marker is removed per vertex, counting the dropped last vertex, so the line's
            // whole marker set leaves the map.
            for (int i = 0; i < geoPoints.size(); i++) {
                Marker marker = markers.remove(markers.size() - 1);
                marker.closeInfoWindow();
                mMapView.getOverlays().remove(marker);
            }
        }
        // stop empties the marker distance history, so the replay below starts a fresh line with a
        // new id and the next title number. With no active line nothing is undone, and a
        // one-vertex line is not replayed at all.
        stop(mMapView);
        MapViewUtils.invalidateMapView(mMapView);
        for (GeoPoint point : lineVertices) {
            addPoint(mMapView, point);
        }
    }

    /**
     * A null map returns at once with all state kept. AppState.newMeasureLine is not changed here.
     */
    public void clear(MapView mMapView) {

        if (mMapView == null) return;
        if (lineOverlays.size() != 0) {
            for (int i = 0; i < lineOverlays.size(); i++) {
                mMapView.getOverlays().remove(lineOverlays.get(i));
                // Clears each polyline's point list in place, in addition to taking it off the
                // map.
                lineOverlays.get(i).getActualPoints().clear();
                lineOverlays.get(i).closeInfoWindow();
            }
            MapViewUtils.invalidateMapView(mMapView);
        }
        lineOverlay = null;
        lengthBubble = null;

        if (markers.size() != 0) {
            for (int i = 0; i < markers.size(); i++) {
                Marker marker = markers.get(i);
                marker.closeInfoWindow();
                mMapView.getOverlays().remove(marker);
            }
            markers.clear();
            // resetState runs only when markers existed; without markers the distance history is
            // kept.
            resetState();
            MapViewUtils.invalidateMapView(mMapView);
        }

        removeDashLine(mMapView);
        lineOverlays.clear();
    }

    /**
     * Forgets the marker distance history, so the next createMarker treats its point as the start.
     */
    private void resetState() {
        if (points != null) {
            points.clear();
            points = null;
        }
        if (paint != null) {
            paint = null;
        }

        if (fastPoints != null) {
            fastPoints = null;
        }
    }

    //更新测距虚线
    public void updateDashLine(MapView mMapView, GeoPoint curPoint) {

        // No dashed segment is drawn after stop, which sets newMeasureLine, or while
        // AppState.measureType is nonzero.
        if (AppState.newMeasureLine || AppState.measureType != 0) return;
        // Only the active line is previewed. Example: vertices A, B and cursor C give a dashed
        // segment from B to C. When addPoint calls this, curPoint is the vertex just added, so the
        // segment has zero length.
        if (lineOverlay == null) return;
        List<GeoPoint> geoPoints = lineOverlay.getActualPoints();
        if (geoPoints != null && geoPoints.size() != 0) {
            GeoPoint lastPoint = geoPoints.get(geoPoints.size() - 1);
            dashPoints.clear();
            dashPoints.add(lastPoint);
            dashPoints.add(curPoint);
            if (dashedOverlay == null) {
                dashedOverlay = new Polyline();
                dashedOverlay.getOutlinePaint().setStrokeWidth(6);
                dashedOverlay.getOutlinePaint().setColor(Color.WHITE);
                DashPathEffect d = new DashPathEffect(new float[]{10, 5}, 1);
                dashedOverlay.getOutlinePaint().setStyle(Paint.Style.STROKE);
                dashedOverlay.getOutlinePaint().setPathEffect(d);
                dashedOverlay.setPoints(dashPoints);
                mMapView.getOverlays().add(dashedOverlay);
            } else {
                if (!mMapView.getOverlays().contains(dashedOverlay)) {
                    mMapView.getOverlays().add(dashedOverlay);
                }
                dashedOverlay.setPoints(dashPoints);
            }
            MapViewUtils.invalidateMapView(mMapView);
        } else {
            // A line with no vertices takes the dashed segment off the map.
            if (dashedOverlay != null) {
                mMapView.getOverlays().remove(dashedOverlay);
                dashPoints.clear();
            }
        }
    }


    /**
     * Returns the live field, not a copy, so callers see later changes and can change it.
     */
    public List<Polyline> getLineOverlays() {
        return lineOverlays;
    }

    /**
     * Distance and bearing are measured from the previous entry in points to location, and
     * location is then appended in either branch; the 1000 test only picks the unit. Example: 1500
     * gives "1.50km,<bearing>°" and 250 gives "250.00m,<bearing>°". The first point of a line
     * shows the start text. The marker's window is opened before the marker is returned.
     */
    public Marker createMarker(org.osmdroid.views.MapView mapView, GeoPoint location) {

        if (points == null) {
            points = new ArrayList<>();
        }


        if (points.size() > 0) {
            org.osmdroid.api.IGeoPoint point = points.get(points.size() - 1);
            lastDistance = CommonUtils.greatCircleDistance(point.getLatitude(), point.getLongitude(), location.getLatitude(), location.getLongitude());
            double angle = BearingUtils.bearing(new BearingUtils.MapPoint(point.getLongitude(), point.getLatitude()), new BearingUtils.MapPoint(location.getLongitude(), location.getLatitude()));
            angleText = String.format("%.2f", angle) + "\u00B0";
        }
        String infoText = "起始";
        if (lastDistance > 1000) {
            if (points.size() != 0) {
                infoText = String.format("%.2f", lastDistance / 1000) + "km" + "," + angleText;
            }
            points.add(location);
        } else {
            if (points.size() != 0) {
                infoText = String.format("%.2f", lastDistance) + "m" + "," + angleText;
            }
            points.add(location);
        }

        Marker m = new Marker(mapView);
        m.setPosition(location);
        // Horizontally centered and anchored at the bottom, so the icon's lower edge sits on the
        // point.
        m.setAnchor(0.5f, 1.0f);
        m.setIcon(mapView.getContext().getDrawable(R.mipmap.point_icon));
        View infoWindow = View.inflate(mapView.getContext(), R.layout.infowindow_messure_point, null);
        TextView altitude = (TextView) infoWindow.findViewById(R.id.altitude);
        altitude.setText(infoText);
        altitude.setTextColor(mapView.getContext().getResources().getColor(R.color.white));
        // InfoWindow is abstract; these empty overrides satisfy it and add no behavior.
        m.setInfoWindow(new org.osmdroid.views.overlay.infowindow.InfoWindow(infoWindow, mapView) {
            @Override
            public void onClose() {

            }

            @Override
            public void onOpen(Object o) {

            }
        });
        m.showInfoWindow();
        return m;
    }

    /**
     * Ends the current line but leaves it and its markers on the map; only the dashed segment is
     * removed. newMeasureLine blocks updateDashLine until the next new line clears it.
     */
    public void stop(MapView mapView) {
        // Clearing lineOverlay makes the next addPoint start a new line.
        AppState.newMeasureLine = true;

        lineOverlay = null;
        lengthBubble = null;

        // The next line's first marker then shows the start text instead of a distance from this
        // line's last vertex.
        resetState();
        removeDashLine(mapView);
    }


    public void addPoint(MapView mapView, GeoPoint point) {

        // Starting a line: read the width and color, build the polyline and attach a new type-5
        // label whose id equals the polyline id.
        if (lineOverlay == null) {
            // The map setting is stored under the key "mapsetting"; when it is absent, the current
            // field values are used.
            OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(mapView.getContext()).getObject(mapView.getContext(),"mapsetting");
            if (mapSetting!=null){
                lineColor=mapSetting.getDrawMessureLineColor();
                lineWidth=mapSetting.getDrawMessureLineWidth();
            }
            lineOverlay = new Polyline();
            // The id joins the polyline's hash code with the current time.
            lineOverlay.setId("" + lineOverlay.hashCode() + CommonUtils.getCurrentTime());
            lineOverlay.getOutlinePaint().setStrokeWidth(lineWidth);
            lineOverlay.getOutlinePaint().setColor(lineColor);
            lineOverlay.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);


            // Re-enables updateDashLine after a stop.
            AppState.newMeasureLine = false;
            // Each new line takes the current measureLineIndex and advances it, so line titles are
            // numbered one after another.
            String labelTitle = AppState.measureLineName + (AppState.measureLineIndex++);

            label = new DB_Lable();
            label.setParentId(StoragePaths.rootFolderId);
            label.setLableId(lineOverlay.getId());
            label.setTitle(labelTitle);
            label.setDes("");
            label.setType(5);
            label.setShow(true);
            label.setCreateTime(CommonUtils.getCurrentTime());
            label.setModifyTime(CommonUtils.getCurrentTime());
            label.setModify(true);

            // The label starts with JSON for an empty vertex list; the block further down replaces
            // it after the point is added.
            DB_Points points = new DB_Points();
            points.setPoints(lineOverlay.getActualPoints());
            Gson gson = new Gson();
            String linesJson = gson.toJson(points);
            label.setLines(linesJson);

            label.setDrawLableLineWidth(lineWidth);
            label.setDrawLableLineColor(lineColor);
            lineOverlay.setRelatedObject(label);
        }
        lineOverlay.addPoint(point);
        // Total length shows only from the second vertex on. Example: getDistance 2345.6 gives
        // "2.35km"; 800 gives "800.00m".
        if (lineOverlay.getActualPoints().size() > 1) {
            if (lengthBubble == null) {
                lengthView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_length, null);
                lengthBubble = new org.osmdroid.views.overlay.infowindow.InfoWindow(lengthView,
                        mapView) {

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onOpen(Object o) {
                    }

                };
                lineOverlay.setInfoWindow(lengthBubble);
            }
            TextView tvLength = (TextView) lengthView.findViewById(R.id.tv_length);
            if (lineOverlay.getDistance() > 1000) {
                tvLength.setText("总长度：" + (String.format("%.2f", lineOverlay.getDistance() / 1000) + "km"));
            } else {
                tvLength.setText("总长度：" + (String.format("%.2f", lineOverlay.getDistance()) + "m"));
            }
            // The bubble moves to the newest vertex every time.
            lineOverlay.setInfoWindowLocation(point);
            lineOverlay.showInfoWindow();
        }

        //添加测距虚线
        updateDashLine(mapView, point);
        //添加测距点
        addMarker(mapView, point);

        // Rewrites the vertex JSON so the related label always holds every vertex, including the
        // one just added.
        if (label != null) {
            DB_Points points = new DB_Points();
            points.setPoints(lineOverlay.getActualPoints());
            Gson gson = new Gson();
            String linesJson = gson.toJson(points);
            label.setLines(linesJson);
            lineOverlay.setRelatedObject(label);
        }

        // The line joins the map and lineOverlays only on its first point; later points change the
        // same object.
        if (!mapView.getOverlays().contains(lineOverlay)) {
            mapView.getOverlays().add(lineOverlay);
            lineOverlays.add(lineOverlay);
        }
    }


    /**
     * createMarker always builds a new marker, which is appended to markers in vertex order for
     * redraw.
     */
    private void addMarker(MapView mapView, GeoPoint geoPoint) {
        Marker m = createMarker(mapView, geoPoint);
        if (!mapView.getOverlays().contains(m)) {
            mapView.getOverlays().add(m);
            markers.add(m);
        }
    }

    /* 删除测距虚线 */
    public void removeDashLine(MapView mapView) {
        // Keeps dashedOverlay for reuse and only empties its point list and removes it from the
        // map.
        if (dashedOverlay != null) {
            mapView.getOverlays().remove(dashedOverlay);
            dashPoints.clear();
        }
    }


}
