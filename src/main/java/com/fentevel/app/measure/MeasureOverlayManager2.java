/*
 * Draws measurement overlays on an osmdroid MapView and is used as one shared instance: one marker
 * per point with a distance and bearing caption, one polygon per label with its area in square
 * metres or kilometres, hectares and mu, and a white dashed segment from the polygon's last
 * vertex. drawLableArea drives the flow: it styles a polygon, gives it the points, calls
 * addMeasurePoint and updateDashedLine once per vertex, computes the area, shows the caption, and
 * adds the polygon to the map and to areaOverlays. measurePoints, lastDistance and bearingText
 * carry the previous point from one addMeasurePoint call to the next. areaOverlays and
 * pointMarkers are what clearAll, removeOverlaysById and refreshLineStyle later walk. Info
 * windows, clearing and id-based removal run through runOnUiThread on the map's context, which
 * must be an Activity_Main.
 */
package com.fentevel.app.measure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.overlay2.MeasureHelper;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;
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
import org.osmdroid.views.overlay.OverlayWithIW;

public class MeasureOverlayManager2 {

    /**
     * Created eagerly, so every caller of getInstance shares all of the state below.
     */
    private static MeasureOverlayManager2 instance = new MeasureOverlayManager2();

    private Paint paint;

    /**
     * Area of the last polygon that had more than two points; clearAll sets it back to zero.
     */
    private BigDecimal totalArea = BigDecimal.ZERO;

    private BigDecimal oneSquareKilometer;

    private BigDecimal squareKilometers;

    private BigDecimal hectares;

    private BigDecimal mu;

    /**
     * Copy-on-write lists let removeOverlaysById remove entries inside a for-each, because
     * iteration walks a snapshot and no ConcurrentModificationException is thrown.
     */
    private CopyOnWriteArrayList<Polygon> areaOverlays = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<Marker> pointMarkers = new CopyOnWriteArrayList<>();

    private MeasureHelper measureState;

    /**
     * The last entry is the origin for the next distance and bearing. The list is created lazily,
     * keeps growing across drawLableArea calls, and only reset() empties it, so the first vertex
     * of a later label is measured from the point added before.
     */
    private ArrayList<org.osmdroid.api.IGeoPoint> measurePoints;
    /**
     * Defaults only; drawLableArea overwrites both before it styles each polygon.
     */
    int lineWidth = 6;
    int lineColor = -41408;

    /**
     * Kept between calls; when measurePoints is empty the stale value only decides the branch, and
     * the caption is "起始" either way.
     */
    private double lastDistance;
    private String bearingText;
    /**
     * Built once on first use in updateDashedLine and then reused; removeDashedLine takes it off
     * the map but keeps the object.
     */
    private Polyline dashedLineOverlay;
    private ArrayList<GeoPoint> dashPoints = new ArrayList<>();
    private MeasureOverlayManager2() {

    }

    /**
     * Emptying measurePoints makes the next addMeasurePoint treat its point as a start point;
     * markers and polygons already on the map stay.
     */
    public void reset() {
        if (measureState != null) measureState = null;
        if (paint != null) paint = null;
        if (measurePoints != null) measurePoints.clear();
    }

    public static MeasureOverlayManager2 getInstance() {
        return instance;
    }

    /**
     * The window is built on the UI thread from the point layout; onOpen and onClose do nothing,
     * so the window only shows the given text in white.
     */
    private void showPointInfoWindow(final MapView mapView, final Marker marker, final String text) {

        ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    View view = View.inflate(mapView.getContext(), R.layout.infowindow_messure_point, null);
                    TextView tv_altitude = view.findViewById(R.id.altitude);
                    tv_altitude.setText(text);
                    tv_altitude.setTextColor(mapView.getContext().getResources().getColor(R.color.white));
                    org.osmdroid.views.overlay.infowindow.InfoWindow infoWindow = new org.osmdroid.views.overlay.infowindow.InfoWindow(view, mapView) {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onOpen(Object o) {

                        }
                    };
                    marker.setInfoWindow(infoWindow);
                    // 显示信息窗口
                    marker.showInfoWindow();
                }
            }
        });

    }

    /**
     * The window is pinned to firstPoint instead of the polygon's default info-window position.
     */
    private void showAreaInfoWindow(final MapView mapView, final Polygon areaOverlay, final String text, final GeoPoint firstPoint) {
        ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = View.inflate(mapView.getContext(), R.layout.infowindow_messure_length, null);
                org.osmdroid.views.overlay.infowindow.InfoWindow infoWindow = new org.osmdroid.views.overlay.infowindow.InfoWindow(view, mapView) {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onOpen(Object o) {

                    }
                };
                areaOverlay.setInfoWindow(infoWindow);
                TextView tv_length = view.findViewById(R.id.tv_length);
                tv_length.setText(text);
                areaOverlay.setInfoWindowLocation(firstPoint);
                areaOverlay.showInfoWindow();
            }
        });

    }

    /**
     * Example: if the previous point is 1534.2 away (treated as metres, since it is divided by
     * 1000 for km), the caption is "1.53km," plus the bearing; at 850 it is "850.00m," plus the
     * bearing.
     */
    public void addMeasurePoint(final MapView map, final GeoPoint point, String measureId) {


        double bearing = 0;

        // 需要至少有一个有效点才能计算距离
        if (measurePoints == null) {
            measurePoints = new ArrayList<>();
        }
        // With no earlier point there is no distance or bearing to compute, and the caption
        // becomes "起始".
        if (measurePoints.size() > 0) {
            // 计算距离
            // 使用 measurePoints 中最后一个有效点进行计算
            org.osmdroid.api.IGeoPoint latestGeoPoint = measurePoints.get(measurePoints.size() - 1);


            lastDistance = CommonUtils.greatCircleDistance(latestGeoPoint.getLatitude(), latestGeoPoint.getLongitude(), point.getLatitude(), point.getLongitude());
            // 计算朝向
            bearing = BearingUtils.bearing(new BearingUtils.MapPoint(latestGeoPoint.getLongitude(), latestGeoPoint.getLatitude()), new BearingUtils.MapPoint(point.getLongitude(), point.getLatitude()));
            // bearingText holds the bearing to the new point with two decimals, not a
            // distance. It is appended after the distance in the marker text.
            bearingText = String.format("%.2f", bearing);


        }
        String distanceText = "";
        // 使用类成员 bearingText
        if (lastDistance > 1000) {
            distanceText = measurePoints.size() == 0 ? "起始" : String.format("%.2f", lastDistance / 1000) + "km," + bearingText;
            measurePoints.add(point);
        } else {
            distanceText = measurePoints.size() == 0 ? "起始" : String.format("%.2f", lastDistance) + "m," + bearingText;
            measurePoints.add(point);
        }

        // The marker takes the caller's id, so removeOverlaysById can later remove it together
        // with the polygon that has the same id.
        Marker newMarker = new Marker(map);
        newMarker.setId(measureId);

        newMarker.setPosition(point);
        newMarker.setAnchor(0.5f, 1.0f);
        newMarker.setIcon(map.getContext().getDrawable(R.mipmap.point_icon));

        // 使用 runOnUiThread 显示信息窗口
        showPointInfoWindow(map, newMarker, distanceText);

        if (!map.getOverlays().contains(newMarker)) {
            map.getOverlays().add(newMarker);
            pointMarkers.add(newMarker);
        }
        MapViewUtils.invalidateMapView(map);
    }

    /**
     * Runs on the UI thread. Every polygon and marker this class tracks is removed and its window
     * is closed. reset() runs only when there were markers, and the dashed line and area are
     * cleared in every case.
     */
    public void clearAll(final MapView mapView) {
        if (mapView != null)
            ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (areaOverlays.size() != 0) {
                        for (int i = 0; i < areaOverlays.size(); i++) {
                            mapView.getOverlays().remove(areaOverlays.get(i));
                            areaOverlays.get(i).closeInfoWindow();
                        }

                        MapViewUtils.invalidateMapView(mapView);
                    }
                    if (pointMarkers.size() != 0) {
                        for (int i = 0; i < pointMarkers.size(); i++) {
                            pointMarkers.get(i).closeInfoWindow();
                            mapView.getOverlays().remove(pointMarkers.get(i));
                        }
                        pointMarkers.clear();
                        reset();
                        MapViewUtils.invalidateMapView(mapView);
                    }
                    removeDashedLine(mapView);


                    if (totalArea != null) {
                        totalArea = BigDecimal.ZERO;
                    }
                    areaOverlays.clear();
                }
            });
    }

    /**
     * Example: with polygon points A, B, C and endPoint D, dashPoints becomes C and D, giving one
     * dashed segment. Called from drawLableArea, endPoint is each vertex in turn, while the last
     * point is always the polygon's final vertex.
     */
    public void updateDashedLine(MapView mapView, GeoPoint endPoint , Polygon currentAreaOverlay) {

        // The dashed line is only drawn when AppState.measureType is 1; otherwise this call does
        // nothing.
        if (AppState.measureType == 1) {


            if (currentAreaOverlay != null) {
                List<GeoPoint> lastDrawPoints = currentAreaOverlay.getActualPoints();
                if (lastDrawPoints.size() != 0) {
                    int lastIndex = lastDrawPoints.size() - 1;
                    GeoPoint lastPoint =  lastDrawPoints.get(lastIndex);
                    dashPoints.clear();
                    dashPoints.add(lastPoint);
                    dashPoints.add(endPoint);
                    // The first call sets the style: a 6-pixel white stroke dashed 10 on and 5
                    // off, with phase 1.
                    if (dashedLineOverlay == null) {
                        dashedLineOverlay = new Polyline();
                        dashedLineOverlay.getOutlinePaint().setStrokeWidth(6.0f);
                        dashedLineOverlay.getOutlinePaint().setColor(Color.WHITE);
                        DashPathEffect pathEffect = new DashPathEffect(new float[] {10, 5}, 1);
                        dashedLineOverlay.getOutlinePaint().setStyle(Paint.Style.STROKE);
                        dashedLineOverlay.getOutlinePaint().setPathEffect(pathEffect);
                        dashedLineOverlay.setPoints(dashPoints);
                        mapView.getOverlays().add(dashedLineOverlay);
                    } else {
                        // Re-adds the line if removeDashedLine took it off the map.
                        if (!mapView.getOverlays().contains(dashedLineOverlay)) {
                            mapView.getOverlays().add(dashedLineOverlay);
                        }
                        dashedLineOverlay.setPoints(dashPoints);
                    }
                    MapViewUtils.invalidateMapView(mapView);
                } else {
                    if (dashedLineOverlay != null) {
                        mapView.getOverlays().remove(dashedLineOverlay);
                        dashPoints.clear();
                    }

                }

            }

        }

    }

    /**
     * 显示标注的区域面积
     */
    public void drawLableArea(MapView mapView, List<GeoPoint> drawPoints, DB_Lable lable) {

        String lableId = lable.getLableId();
        // When the measure-focus setting is on, the settings' line style overrides the label's own
        // colour and width.
        OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(mapView.getContext()).getObject(mapView.getContext(), "mapsetting");
        if (mapSetting != null && mapSetting.isMessureFocusOpen()) {
            lineColor = mapSetting.getDrawMessureLineColor();
            lineWidth = mapSetting.getDrawMessureLineWidth();
        } else {
            lineColor = lable.getDrawLableLineColor();
            lineWidth = lable.getDrawLableLineWidth();
        }

        Polygon lableAreaOverlay = new Polygon();
        lableAreaOverlay.setId(lableId);
        lableAreaOverlay.getOutlinePaint().setStrokeWidth(lineWidth);
        lableAreaOverlay.getOutlinePaint().setColor(lineColor);
        lableAreaOverlay.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
        lableAreaOverlay.getFillPaint().setColor(lable.getSufaceFillColor());
        AppState.newMeasureSurface = false;
        lableAreaOverlay.setRelatedObject(lable);


        // setPoints gets drawPoints before the loop, so updateDashedLine sees the overlay's points on
        // every pass.
        lableAreaOverlay.setPoints(drawPoints);

        // Each vertex gets a marker with the label id, so removing by that id removes the markers
        // and the polygon together.
        for (GeoPoint point : drawPoints) {
            addMeasurePoint(mapView, point, lableId);
            updateDashedLine(mapView, point, lableAreaOverlay);
        }


        // Only three or more points enclose an area; with fewer, the previous area values stay but
        // the caption below does not use them.
        if (lableAreaOverlay.getActualPoints() != null && lableAreaOverlay.getActualPoints().size() > 2) {
            totalArea = new BigDecimal(PolygonAreaUtils.getAreaByxy(lableAreaOverlay.getActualPoints()));
            oneSquareKilometer = new BigDecimal(1000000);
            // The area is in square metres. It is divided by 1,000,000 for square kilometres,
            // 10,000 for hectares and 667 for mu, rounded half up, and the results keep the
            // scale of totalArea. For example, 2,500,000 gives 2.5 km², 250 ha and about 3748.13
            // mu.
            squareKilometers = totalArea.divide(oneSquareKilometer, BigDecimal.ROUND_HALF_UP);
            BigDecimal areaHectares = new BigDecimal(10000);
            BigDecimal areaMu = new BigDecimal(667);

            hectares = totalArea.divide(areaHectares, BigDecimal.ROUND_HALF_UP);
            mu = totalArea.divide(areaMu, BigDecimal.ROUND_HALF_UP);


        }

        // One point gives "起始点" and two give "请继续创建完整正确图形". More than two show the area: below
        // 1,000,000 it is given in square metres, otherwise in square kilometres, each followed by
        // hectares and mu.
        String infoWindowText = lableAreaOverlay.getActualPoints()!=null&&lableAreaOverlay.getActualPoints().size()==1?"起始点":
                lableAreaOverlay.getActualPoints()!=null&&lableAreaOverlay.getActualPoints().size()==2?"请继续创建完整正确图形":
                lableAreaOverlay.getActualPoints() != null && lableAreaOverlay.getActualPoints().size() > 2 ?totalArea.compareTo(oneSquareKilometer) == -1 ?
                        String.format("%.2f", totalArea) + "平方米" + "; " + String.format("%.2f", hectares) + "公顷" + "; " + String.format("%.2f", mu) + "亩" :
                        String.format("%.2f", squareKilometers) + "平方千米" + "; " + String.format("%.2f", hectares) + "公顷" + "; " + String.format("%.2f", mu) + "亩"
                :"";
        // get(0) requires drawPoints to hold at least one point.
        showAreaInfoWindow(mapView, lableAreaOverlay, infoWindowText, lableAreaOverlay.getActualPoints().get(0));

        if (!mapView.getOverlays().contains(lableAreaOverlay)) {
            mapView.getOverlays().add(lableAreaOverlay);
            areaOverlays.add(lableAreaOverlay);
        }
        MapViewUtils.invalidateMapView(mapView);

        // A tap reads the label back from the related object and opens the attribute page with its
        // id; returning false leaves the tap unconsumed.
        lableAreaOverlay.setOnClickListener(new Polygon.OnClickListener() {

            @Override
            public boolean onClick(Polygon polygon, MapView mv, GeoPoint pt) {
                Activity_Main context = (Activity_Main) mapView.getContext();
                Intent intent = new Intent(context, Activity_QuickLableLineSufaceAttribute.class);
                intent.putExtra("lableId", ((DB_Lable) polygon.getRelatedObject()).getLableId());
                context.startActivity(intent);
                return false;
            }
        });

    }


    /**
     * Clears the point history and the dashed line but leaves markers and polygons on the map.
     */
    public void clearDrawing(MapView mapView) {
        reset();
        removeDashedLine(mapView);
    }

    /**
     * Restyles every tracked polygon only when the settings exist and focus is on. No redraw is
     * requested here, so the new style appears on the map's next draw.
     */
    public void refreshLineStyle(MapView mapView) {
        if (mapView != null) {
            Context context = mapView.getContext();

             OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(context).getObject(context, "mapsetting");
            if(mapSetting==null){
                return;
            }
            if (areaOverlays.size() != 0) {
                for (Polygon areaOverlay : areaOverlays) {
                    if (mapSetting.isMessureFocusOpen()) {
                        areaOverlay.getOutlinePaint().setStrokeWidth(mapSetting.getDrawMessureLineWidth());
                        areaOverlay.getOutlinePaint().setColor( mapSetting.getDrawMessureLineColor());
                    }

                }
            }

        }
    }

    public void removeOverlaysById(final MapView mapView, String measureId) {
        if (mapView != null)
            ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Every area overlay and point marker whose getId() equals measureId is taken off
                    // the map.
                    if (areaOverlays.size() != 0) {
                        for (OverlayWithIW measureLableOverlay : areaOverlays) {
                            if (measureLableOverlay.getId().equals(measureId)) {
                                measureLableOverlay.closeInfoWindow();
                                mapView.getOverlays().remove(measureLableOverlay);
                                areaOverlays.remove(measureLableOverlay);
                            }
                        }
                    }


                    if (pointMarkers.size() != 0) {
                        // i-- after a removal makes the loop check again the element that moved
                        // into index i.
                        for (int i = 0; i < pointMarkers.size(); i++) {
                            OverlayWithIW measurePointOverlay = pointMarkers.get(i);
                            if (measurePointOverlay.getId().equals(measureId)) {
                                measurePointOverlay.closeInfoWindow();
                                mapView.getOverlays().remove(measurePointOverlay);
                                pointMarkers.remove(i);
                                i--;
                            }
                        }
                    }

                    MapViewUtils.invalidateMapView(mapView);
                }
            });
    }

    /**
     * Emptying dashPoints means a later updateDashedLine rebuilds the segment from fresh points.
     */
    public void removeDashedLine(MapView mapView) {
        if (dashedLineOverlay != null) {
            mapView.getOverlays().remove(dashedLineOverlay);
            dashPoints.clear();
        }

    }


}
