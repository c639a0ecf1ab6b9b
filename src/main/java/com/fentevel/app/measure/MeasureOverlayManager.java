/*
 * Runs interactive area measuring on an osmdroid map. Each tapped point goes to addLinePoint,
 * which grows the current Polygon, drops a vertex marker labelled with the distance and bearing
 * from the previous tap, and stretches a white dashed guide from the last vertex. Once there are
 * three vertices, it also shows the area in square metres or square kilometres, hectares and mu.
 * The polygon carries a DB_Lable whose surface JSON follows its vertices. polygon, points and
 * lengthInfoWindow belong to the polygon being drawn; stop drops them so the next tap starts a new
 * polygon, while areaOverlays and pointOverlays keep everything drawn until clearOverlays.
 * rebuildLine replays the current polygon without its last point.
 */
package com.fentevel.app.measure;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.overlay2.MeasureHelper;
import com.fentevel.app.util.BearingUtils;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.utils.PolygonAreaUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.Marker;

public class MeasureOverlayManager {
    private static MeasureOverlayManager instance = new MeasureOverlayManager();
    private MeasureHelper measureHelper;
    /**
     * Last computed area in square metres. It stays ZERO until a polygon gets three vertices.
     */
    private BigDecimal areaSquareMeters = BigDecimal.ZERO;
    /**
     * Every polygon put on the map, finished or not. getAreaOverlays returns this list itself, not
     * a copy.
     */
    private CopyOnWriteArrayList<Polygon> areaOverlays = new CopyOnWriteArrayList<>();
    /**
     * Scratch list for rebuildLine, cleared and refilled on each call.
     */
    private ArrayList<GeoPoint> linePoints = new ArrayList<>();
    /**
     * Vertex markers in the order they were added. rebuildLine relies on this order to pop the
     * current polygon's markers from the end.
     */
    private CopyOnWriteArrayList<Marker> pointOverlays = new CopyOnWriteArrayList<>();
    /**
     * Style for new polygons. When no map setting exists, the values from the previous polygon
     * carry over.
     */
    int lineWidth = 6;
    int lineColor = 0xFFFF5E40;
    /**
     * Polygon being drawn. While it is null, the next addLinePoint starts a new one.
     */
    private Polygon polygon;
    private Paint paint; //多边形画笔
    /**
     * Points of the current polygon as addPoint sees them, used only to measure the segment to the
     * next point.
     */
    private ArrayList<org.osmdroid.api.IGeoPoint> points; //多边形点
    private org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay fastPoints;

    /**
     * Distance and bearing text of the latest segment. Both keep their old values when points is
     * empty.
     */
    private double segmentLength;
    private String bearingText;

    /**
     * View and window that show the area text. They are built once per polygon and reused for
     * every later point.
     */
    private View lengthView;
    private org.osmdroid.views.overlay.infowindow.InfoWindow lengthInfoWindow;
    /**
     * Record for the latest polygon. It survives stop, and addLinePoint rewrites its surface JSON
     * after each point.
     */
    private DB_Lable label;

    private MeasureOverlayManager() {
    }

    /**
     * Area in mu, in hectares and in square kilometres, plus the number of square metres in one
     * square kilometre. All are set together once a polygon has three vertices.
     */
    private BigDecimal areaMu, areaHectare, areaSquareKm, areaKmUnit;


    /**
     * Drops per-polygon state. Nulling points makes the next addPoint label its marker "起始".
     * areaSquareMeters is nulled only while fastPoints is set.
     */
    private void reset() {
        if (fastPoints != null) {
            areaSquareMeters = null;

        }
        if (measureHelper != null) {
            measureHelper = null;
        }
        if (paint != null) {
            paint = null;
        }
        if (points != null) {
            points.clear();
            points = null;
        }
    }

    public static MeasureOverlayManager getInstance() {
        return instance;
    }

    /**
     * The segment text is measured from the previous point before the new one is appended.
     * Example: 1234.5 m at bearing 90 reads "1.23km,90.00", and 80 m reads "80.00m," followed by
     * the bearing, with no degree sign.
     */
    public void addPoint(MapView mapView, GeoPoint point) {
        if (points == null) {
            points = new ArrayList<>();
        }
        if (points.size() > 0) {
            org.osmdroid.api.IGeoPoint start = points.get(points.size() - 1);
            segmentLength = CommonUtils.greatCircleDistance(start.getLatitude(), start.getLongitude(), point.getLatitude(), point.getLongitude());
            bearingText = String.format("%.2f", BearingUtils.bearing(new BearingUtils.MapPoint(start.getLongitude(), start.getLatitude()), new BearingUtils.MapPoint(point.getLongitude(), point.getLatitude())));
        }
        String text = "起始";
        // Both branches append the point. With no earlier point the text stays "起始", whatever
        // segmentLength holds from before.
        if (segmentLength > 1000) {
            if (points.size() != 0) {
                text = String.format("%.2f", segmentLength / 1000) + "km,"  +  bearingText;
            }
            points.add(point);
        } else {
            if (points.size() != 0) {
                text = String.format("%.2f", segmentLength) + "m,"  +  bearingText;
            }
            points.add(point);
        }


        Marker mark = new Marker(mapView);
        mark.setPosition(point);
        mark.setAnchor(0.5f, 1f);
        mark.setIcon(mapView.getContext().getDrawable(R.mipmap.point_icon));

        View finalView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_point, null);
        TextView textView = (TextView) finalView.findViewById(R.id.altitude);
        textView.setText(text);
        textView.setTextColor(mapView.getContext().getResources().getColor(R.color.white));

        mark.setInfoWindow(new org.osmdroid.views.overlay.infowindow.InfoWindow(finalView, mapView) {
            @Override
            public void onClose() {

            }

            @Override
            public void onOpen(Object itemObject) {

            }
        });
        mark.showInfoWindow();


        // Recorded in pointOverlays so rebuildLine and clearOverlays can take the marker off
        // later.
        if (!mapView.getOverlays().contains(mark)) {
            mapView.getOverlays().add(mark);
            pointOverlays.add(mark);
        }
        MapViewUtils.invalidateMapView(mapView);
    }

    /**
     * 重置面积量测时的所有图形数据
     */
    public void rebuildLine(MapView mapView) {
        linePoints.clear();
        List<GeoPoint> tmpList;
        if (polygon != null) {
            // The points are copied out, then only the current polygon and its point markers (the
            // last one per vertex) are removed, so polygons stopped earlier stay.
            tmpList = polygon.getActualPoints();
            // Every actual point but the last is kept, so the replay rebuilds the polygon without
            // its last entry. For example, four actual points replay as three.
            for (int i = 0; i < tmpList.size() - 1; i++) {
                linePoints.add(tmpList.get(i));
            }
            polygon.closeInfoWindow();
            mapView.getOverlays().remove(polygon);
            areaOverlays.remove(polygon);
            // As many markers are popped as there are actual points, which assumes the newest
            // markers in pointOverlays belong to this polygon.
            for (int i = 0; i < tmpList.size(); i++) {
                Marker mark = pointOverlays.remove(pointOverlays.size() - 1);
                mark.closeInfoWindow();
                mapView.getOverlays().remove(mark);
            }
        }
        // stop nulls polygon and points and takes the dashed guide off the map, so the replayed
        // points start fresh with a "起始" first marker.
        stop(mapView);
        MapViewUtils.invalidateMapView(mapView);

        // Each replay starts a new polygon, so the polygon gets a fresh name and
        // AppState.measureAreaIndex advances once more.
        for (GeoPoint point : linePoints) {
            addLinePoint(mapView, point);
        }
    }


    /**
     * 清空图层
     */
    public void clearOverlays(MapView mapView) {
        // Removes all polygons, markers and the dashed guide, clearing each polygon's point list,
        // and nulls the current polygon so the next addLinePoint starts over. reset runs only when
        // there were markers.
        if (mapView != null) {
            if (areaOverlays.size() != 0) {
                for (int i = 0; i < areaOverlays.size(); i++) {
                    mapView.getOverlays().remove(areaOverlays.get(i));
                    areaOverlays.get(i).getActualPoints().clear();
                    areaOverlays.get(i).closeInfoWindow();
                }
                MapViewUtils.invalidateMapView(mapView);
            }
            polygon = null;
            lengthInfoWindow = null;

            if (pointOverlays.size() != 0) {
                for (int i = 0; i < pointOverlays.size(); i++) {
                    pointOverlays.get(i).closeInfoWindow();
                    mapView.getOverlays().remove(pointOverlays.get(i));
                }
                pointOverlays.clear();
                reset();
                MapViewUtils.invalidateMapView(mapView);
            }
            clearDashedLine(mapView);
            // Only a non-null area is set back to ZERO; a null left by reset stays null.
            if (areaSquareMeters != null) {
                areaSquareMeters = BigDecimal.ZERO;
            }
            areaOverlays.clear();
        }
    }

    /**
     * Two-point list and polyline for the guide. The polyline is built once and reused, and
     * clearDashedLine only takes it off the map.
     */
    private ArrayList<GeoPoint> dashedPoints = new ArrayList<>();
    private Polyline dashedLine;

    /**
     * Draws a white dashed segment (10 on, 5 off) from the last vertex of polygon.getActualPoints()
     * to geoPoint. Does nothing while AppState.newMeasureSurface is set, when AppState.measureType
     * is not 1, or when no polygon exists. If the polygon has no vertices, the dashed line is taken
     * off the map.
     */
    public void updateDashedLine(MapView mapView, GeoPoint geoPoint) {
        if (AppState.newMeasureSurface) {
            return;
        }
        if (AppState.measureType != 1) {
            return;
        }
        List<GeoPoint> geoPoints;
        if (polygon != null) {
            geoPoints = polygon.getActualPoints();
            if (geoPoints == null || geoPoints.size() == 0) {
                if (dashedLine != null) {
                    mapView.getOverlays().remove(dashedLine);
                    dashedPoints.clear();
                }
            } else {
                GeoPoint point = geoPoints.get(geoPoints.size() - 1);
                // dashedPoints is one reused list, refilled with exactly two points before each setPoints
                // call.
                dashedPoints.clear();
                dashedPoints.add(point);
                dashedPoints.add(geoPoint);
                if (dashedLine == null) {
                    dashedLine = new Polyline();
                    dashedLine.getOutlinePaint().setStrokeWidth(6);
                    dashedLine.getOutlinePaint().setColor(Color.WHITE);
                    DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 5}, 1);
                    dashedLine.getOutlinePaint().setStyle(Paint.Style.STROKE);
                    dashedLine.getOutlinePaint().setPathEffect(dashPathEffect);

                    dashedLine.setPoints(dashedPoints);
                    mapView.getOverlays().add(dashedLine);
                } else {
                    // clearDashedLine may have taken the guide off the map, so it is re-added
                    // before reuse.
                    if (!mapView.getOverlays().contains(dashedLine)) {
                        mapView.getOverlays().add(dashedLine);
                    }
                    dashedLine.setPoints(dashedPoints);
                }
                MapViewUtils.invalidateMapView(mapView);
            }
        }
    }

    /**
     * Returns the live list, so callers see later additions and removals.
     */
    public List<Polygon> getAreaOverlays() {
        return areaOverlays;
    }

    public void addLinePoint(MapView mapView, GeoPoint geoPoint) {
        String text = "";
        // A null polygon starts a new polygon. The style comes from the "mapsetting" object when
        // present; otherwise the width and colour left from the previous polygon are kept.
        if (polygon == null) {
            // The name is measureAreaName plus the index, which is incremented after use; with
            // index 3 the name ends in 3 and the index becomes 4.
            String name = AppState.measureAreaName + AppState.measureAreaIndex++;
            OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(mapView.getContext()).getObject(mapView.getContext(),
                    "mapsetting");
            if (mapSetting != null) {
                lineColor = mapSetting.getDrawMessureLineColor();
                lineWidth = mapSetting.getDrawMessureLineWidth();
            }

            polygon = new Polygon();
            // The id joins the polygon's hash code and the current time as text, and the label
            // reuses it as its lableId.
            polygon.setId("" + polygon.hashCode() + CommonUtils.getCurrentTime());
            polygon.getOutlinePaint().setStrokeWidth(lineWidth);
            polygon.getOutlinePaint().setColor(lineColor);
            polygon.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
            polygon.getFillPaint().setColor(Color.WHITE);
            polygon.getFillPaint().setAlpha(100);


            //初始化labelItem
            AppState.newMeasureSurface = false;

            // Clearing newMeasureSurface just above lets updateDashedLine draw for this polygon.
            // The label is created as type 6 under rootFolderId, titled with the area name.
            label = new DB_Lable();
            label.setParentId(StoragePaths.rootFolderId);
            label.setLableId(polygon.getId());
            label.setTitle(name);
            label.setDes("");
            label.setType(6);
            label.setShow(true);

            label.setCreateTime(CommonUtils.getCurrentTime());
            label.setModifyTime(CommonUtils.getCurrentTime());

            label.setModify(true);
            DB_Points dbPoints = new DB_Points();
            dbPoints.setPoints(polygon.getActualPoints());


            // The label stores the vertices as Gson JSON. It is rewritten after every point at the
            // end of this method, so it always matches polygon.getActualPoints().
            label.setSufaces(new Gson().toJson(dbPoints));

            label.setDrawLableLineWidth(lineWidth);
            label.setDrawLableLineColor(lineColor);
            polygon.setRelatedObject(label);
        }
        // The vertex goes into the polygon before the marker and guide are updated, so
        // updateDashedLine starts from this very point and the guide has zero length until the
        // pointer moves.
        polygon.addPoint(geoPoint);

        addPoint(mapView, geoPoint);
        updateDashedLine(mapView, geoPoint);

        if (polygon != null) {
            // The area needs at least three vertices. Example: 5000 m² gives 0.0050 km², 0.5000 ha
            // and 7.4963 mu with the divisor 667.
            if (polygon.getActualPoints() != null && polygon.getActualPoints().size() > 2) {
                areaSquareMeters = new BigDecimal(PolygonAreaUtils.getAreaByxy(polygon.getActualPoints()));
                areaKmUnit = new BigDecimal(1000000);
                BigDecimal hectareUnit = new BigDecimal(10000);
                BigDecimal muUnit = new BigDecimal(667);
                // Each quotient keeps 4 decimals, rounded half up.
                areaSquareKm = areaSquareMeters.divide(areaKmUnit, 4, BigDecimal.ROUND_HALF_UP);
                areaHectare = areaSquareMeters.divide(hectareUnit, 4, BigDecimal.ROUND_HALF_UP);
                areaMu = areaSquareMeters.divide(muUnit, 4, BigDecimal.ROUND_HALF_UP);

            }
        }

        if (polygon.getActualPoints() != null && polygon.getActualPoints().size() == 1) {
            text = "起始点";
        } else if (polygon.getActualPoints() != null && polygon.getActualPoints().size() == 2) {
            text = "请继续创建完整正确图形";
        } else if (polygon.getActualPoints() != null && polygon.getActualPoints().size() > 2) {
            // A compareTo result of -1 means the area is under 1,000,000 m², so the first figure
            // is shown in square metres; otherwise it is shown in square kilometres. For example,
            // 5000 m² reads "5000.00平方米; 0.50公顷; 7.50亩".
            if (areaSquareMeters.compareTo(areaKmUnit) == -1) {
                //areaSquareMeters < areaKmUnit
                text = String.format("%.2f", areaSquareMeters) + "平方米; " + String.format("%.2f", areaHectare) + "公顷; " + String.format("%.2f", areaMu) + "亩";
            } else {
                text = String.format("%.2f", areaSquareKm) + "平方千米; " + String.format("%.2f", areaHectare) + "公顷; " + String.format("%.2f", areaMu) + "亩";
            }
        }


        // The window is created at the first point of a polygon; later points only change its text
        // and move it.
        if (lengthInfoWindow == null) {
            lengthView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_length, null);
            lengthInfoWindow = new org.osmdroid.views.overlay.infowindow.InfoWindow(lengthView, mapView) {
                @Override
                public void onClose() {

                }

                @Override
                public void onOpen(Object itemObject) {

                }
            };
            polygon.setInfoWindow(lengthInfoWindow);

        }

        TextView tv_length = lengthView.findViewById(R.id.tv_length);
        tv_length.setText(text);

        // The window follows the newest point.
        polygon.setInfoWindowLocation(geoPoint);
        polygon.showInfoWindow();

        // Added on the first point only; later calls find the polygon already on the map.
        if (!mapView.getOverlays().contains(polygon)) {
            mapView.getOverlays().add(polygon);
            areaOverlays.add(polygon);
        }
        MapViewUtils.invalidateMapView(mapView);
        // label is non-null here, because creating a polygon always sets it.
        if (label != null) {
            //update dbPoints
            DB_Points dbPoints = new DB_Points();
            dbPoints.setPoints(polygon.getActualPoints());
            label.setSufaces(new Gson().toJson(dbPoints));
            polygon.setRelatedObject(label);
        }
    }

    /**
     * Ends the current polygon but leaves it and its markers on the map. Setting newMeasureSurface
     * makes updateDashedLine do nothing until the next polygon clears the flag.
     */
    public void stop(MapView mapView) {
        AppState.newMeasureSurface = true;
        polygon = null;
        lengthInfoWindow = null;
        reset();
        clearDashedLine(mapView);
    }

    /**
     * Leaves dashedLine set, so the next updateDashedLine re-adds the same polyline. The map is
     * not invalidated here.
     */
    public void clearDashedLine(MapView mapView) {
        if (dashedLine != null) {
            mapView.getOverlays().remove(dashedLine);
            dashedPoints.clear();
        }

    }
}
