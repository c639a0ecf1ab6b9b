/*
 * A single shared helper that keeps the polygons used to pick an offline download area.
 * drawBoundDownload grows one polygon a tapped point at a time and sets Global.downloadType to 1.
 * drawAreaSelectActivity adds whole region polygons to a static list and sets it to 0.
 * backDrawAreaOfflineStep undoes the last point by rebuilding the tapped polygon, and the clear
 * methods take both kinds off the map.
 */
package com.fentevel.app.engine;

import android.graphics.Color;

import com.fentevel.app.global.Global;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class OfflineMapHelper {
    private static OfflineMapHelper instance = new OfflineMapHelper();

    /**
     * Scratch list used only while backDrawAreaOfflineStep rebuilds the polygon.
     */
    ArrayList<GeoPoint> areaPointList = new ArrayList<>();
    private Polygon offlineActivityPolygon;
    private Polygon polygon;
    /**
     * Static and public; getAreaSelectPolygon hands out this same list, not a copy.
     */
    public static ArrayList<Polygon> areaSelectOverlylist = new ArrayList<>();

    private OfflineMapHelper() {
    }

    public static OfflineMapHelper getInstance() {
        return instance;
    }

    /***
     * 多边形覆盖物
     *
     * @param geoPoint
     */
    public void drawBoundDownload(MapView osmMapView, GeoPoint geoPoint) {
        if (geoPoint == null) {
            return;
        }
        // The first point creates the polygon and adds it to the map; later points are appended
        // and the map is redrawn.
        if (polygon == null) {
            polygon = new Polygon();
            polygon.getOutlinePaint().setStrokeWidth(5f);//边框宽
            polygon.getOutlinePaint().setColor(Color.BLUE); //覆盖物颜色
            polygon.getFillPaint().setColor(Color.WHITE); //半透明白色填充
            polygon.getFillPaint().setAlpha(100);
            polygon.addPoint(geoPoint);
            osmMapView.getOverlays().add(polygon);

        } else {
            polygon.addPoint(geoPoint);
            osmMapView.invalidate();
        }
        Global.downloadType = 1;//1代表自定义范围下载

    }

    /***
     * 清楚显示范围覆盖物
     */
    public void clearDownloadDate(MapView osmMapView) {
        // Removes the tapped polygon and also every region polygon.
        osmMapView.getOverlays().remove(polygon);
        if (polygon != null) {
            polygon = null;
        }
        clearAreaSelectOverly(osmMapView);

    }

    public Polygon getDownloadPolygon() {

        return polygon;
    }

    /***
     * 离线地图画区域
     **/
    public void drawBoundOnOfflineActivity(MapView osmMapView, List<GeoPoint> geoPoints) {
        // Each call replaces the field with a new polygon; a previously drawn one stays on the
        // map.
        offlineActivityPolygon = new Polygon();
        offlineActivityPolygon.getOutlinePaint().setStrokeWidth(5f);//边框宽
        offlineActivityPolygon.getOutlinePaint().setColor(Color.BLUE); //覆盖物颜色
        offlineActivityPolygon.getFillPaint().setColor(Color.WHITE); //半透明白色填充
        offlineActivityPolygon.getFillPaint().setAlpha(100);
        offlineActivityPolygon.setPoints(geoPoints);
        osmMapView.getOverlays().add(offlineActivityPolygon);
    }

    public Polygon getOfflineActivityPolygon() {
        return offlineActivityPolygon;
    }


    public void drawAreaSelectActivity(MapView osmMapView, List<GeoPoint> geoPointList) {
        if (osmMapView == null || osmMapView.getOverlays() == null) return;
        final Polygon polygon = new Polygon();
        polygon.getOutlinePaint().setStrokeWidth(5f);//边框宽
        polygon.getOutlinePaint().setColor(Color.BLUE); //覆盖物颜色
        polygon.getFillPaint().setColor(Color.WHITE); //半透明白色填充
        polygon.getFillPaint().setAlpha(100);
        polygon.setPoints(geoPointList);
        osmMapView.getOverlays().add(polygon);
        areaSelectOverlylist.add(polygon);
        Global.downloadType = 0;//区域下载
    }

    public void clearAreaSelectOverly(MapView mapView) {
        if (areaSelectOverlylist.size() == 0) return;
        mapView.getOverlays().removeAll(areaSelectOverlylist);
        areaSelectOverlylist.clear();
    }

    public ArrayList<Polygon> getAreaSelectPolygon() {
        return areaSelectOverlylist;

    }

    public void backDrawAreaOfflineStep(MapView osmMapView) {

        // Keeps every point except the last, e.g. 4 points become 3, which are redrawn one by one
        // through drawBoundDownload.
        areaPointList.clear();
        if (polygon != null) {
            List<GeoPoint> actualPoints = polygon.getActualPoints();
            for (int i = 0; i < actualPoints.size() - 1; i++) {
                areaPointList.add(actualPoints.get(i));
            }
        }
        clearAreaInfo(osmMapView);

        // With one point or none, the polygon is removed and nothing is redrawn.
        if (areaPointList.size() == 0) return;
        for (GeoPoint geoPoint :
                areaPointList) {
            drawBoundDownload(osmMapView, geoPoint);

        }
    }

    private void clearAreaInfo(MapView osmMapView) {
        if (osmMapView.getOverlays().contains(polygon)) {
            osmMapView.getOverlays().remove(polygon);
        }
        polygon = null;
        osmMapView.invalidate();
    }
}
