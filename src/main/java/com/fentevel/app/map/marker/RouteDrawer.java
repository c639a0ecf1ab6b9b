/*
 * Holds the map's drawn routes in a singleton. Finished polygons added by drawLine collect in the
 * static allLines, while one temporary polygon is grown point by point by addTempPoint. Undo
 * rebuilds the temporary polygon from all but its last point. Each draw step sets
 * AppState.downloadType: 0 after drawLine and 1 after addTempPoint.
 */
package com.fentevel.app.map.marker;

import android.graphics.Color;

import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class RouteDrawer {

    private RouteDrawer() {
    }

    public static RouteDrawer getInstance() {
        return instance;
    }

    private static RouteDrawer instance = new RouteDrawer();
    private Polygon tempLine;
    /**
     * Scratch list reused by undoLastTempPoint and cleared at the start of every undo.
     */
    ArrayList<GeoPoint> pendingPoints = new ArrayList<>();
    /**
     * Static, so it is one list for the whole process, the same list that getLines returns.
     */
    public static ArrayList<Polygon> allLines = new ArrayList<>();

    public void drawLine(final MapView mmapView, List<GeoPoint> geoPoints) {
        if (mmapView == null || mmapView.getOverlays() == null) {
            return;
        }
        // Each call adds a new polygon; earlier ones stay on the map until clearAllLines or
        // removeTempLine runs.
        Polygon polyline = new Polygon();
        polyline.getOutlinePaint().setStrokeWidth(5);
        polyline.getOutlinePaint().setColor(Color.BLUE);
        polyline.getFillPaint().setColor(Color.WHITE);
        polyline.getFillPaint().setAlpha(100);
        polyline.setPoints(geoPoints);
        mmapView.getOverlays().add(polyline);
        allLines.add(polyline);
        // 0 is an area download; addTempPoint sets 1, a hand-drawn one.
        AppState.downloadType = 0;
    }

    /*
     *功能:撤销示意线的最后一个点
     */
    public void undoLastTempPoint(MapView mmapView) {
        // Example: a temporary line A, B, C copies A and B here, drops the polygon, then re-adds A
        // and B one by one through addTempPoint. A line with one point leaves nothing, so tempLine
        // ends null.
        pendingPoints.clear();
        if (tempLine != null) {
            List<GeoPoint> tempPts = tempLine.getActualPoints();
            for (int i = 0; i < tempPts.size() - 1; i++) {
                pendingPoints.add(tempPts.get(i));
            }
        }
        //清除上一条绘制过程中的示意线
        clearTempLine(mmapView);
        //用剩余的点重新绘制示意线
        if (pendingPoints.size() != 0) {
            for (GeoPoint pt : pendingPoints) {
                addTempPoint(mmapView, pt);
            }
        }
    }

    /*
     *功能:清除示意线和已画的路线
     */
    public void removeTempLine(MapView mmapView) {
        // Wipes the whole drawing: first the temporary line here, then every finished route
        // through clearAllLines; no redraw is requested.
        mmapView.getOverlays().remove(tempLine);
        if (tempLine != null) {
            tempLine = null;
        }
        //清除已经绘制的路线
        clearAllLines(mmapView);
    }

    /*
     *功能:清除当前已画的路线（不包括当前示意线）
     */
    public void clearAllLines(MapView mmapView) {
        if (allLines.size() != 0) {
            mmapView.getOverlays().removeAll(allLines);
            allLines.clear();
        }
    }

    /*
     *功能:添加一个点到单条路线中,
     */
    public void addTempPoint(MapView mmapView, GeoPoint geoPoint) {
        if (geoPoint == null) {
            return;
        }
        // The first point creates the polygon and puts it on the map; later points only extend it
        // and ask for a redraw.
        if (tempLine == null) {
            tempLine = new Polygon();
            tempLine.getOutlinePaint().setStrokeWidth(5);
            tempLine.getOutlinePaint().setColor(Color.BLUE);
            tempLine.getFillPaint().setColor(Color.WHITE);
            tempLine.getFillPaint().setAlpha(100);
            tempLine.addPoint(geoPoint);
            mmapView.getOverlays().add(tempLine);
        } else {
            tempLine.addPoint(geoPoint);
            MapViewUtils.invalidateMapView(mmapView);
        }
        AppState.downloadType = 1;
    }

    /*
     *功能:清除当前正在绘制的路线
     */
    private void clearTempLine(MapView mmapView) {
        if (mmapView == null) {
            return;
        }
        if (mmapView.getOverlays().contains(tempLine)) {
            mmapView.getOverlays().remove(tempLine);
        }
        tempLine = null;
        MapViewUtils.invalidateMapView(mmapView);
    }

    public ArrayList<Polygon> getLines() {
        return allLines;
    }

    public Polygon getTempLine() {
        return tempLine;
    }
}
