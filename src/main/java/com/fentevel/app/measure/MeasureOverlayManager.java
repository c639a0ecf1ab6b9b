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
import com.fentevel.app.util.GeoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.a0;
import org.osmdroid.views.overlay.b0;
import org.osmdroid.views.overlay.p;

/**
 * Process-wide singleton driving the area-measure drawing. All fields persist between polygons:
 * the line style, the last segment length and label stay until overwritten.
 */
public class MeasureOverlayManager {
    private static MeasureOverlayManager instance = new MeasureOverlayManager();
    private MeasureHelper measureHelper;
    private BigDecimal areaSquareMeters = BigDecimal.ZERO;
    private CopyOnWriteArrayList<a0> lineOverlays = new CopyOnWriteArrayList<>();
    private ArrayList<GeoPoint> linePoints = new ArrayList<>();
    private CopyOnWriteArrayList<p> pointOverlays = new CopyOnWriteArrayList<>();
    int lineWidth = 6;
    int lineColor = 0xFFFF5E40;
    private a0 polyline;
    private Paint paint; //多边形画笔
    private ArrayList<o.i.d.a> points; //多边形点
    private org.osmdroid.views.overlay.simplefastpoint.a fastPoints;

    private double segmentLength;
    private String segmentText;

    private View lengthView;
    private org.osmdroid.views.overlay.k0.b lengthInfoWindow;
    private DB_Lable label;

    private MeasureOverlayManager() {
    }

    private BigDecimal areaMu, areaHectare, areaSquareKm, areaKmUnit;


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
     * Drops a marker at point and labels it with the distance and bearing from the previous point
     * in points. The first point after points is created or reset always reads "起始", even though
     * segmentLength still holds the last segment measured.
     */
    public void addPoint(MapView mapView, GeoPoint point) {
        if (points == null) {
            points = new ArrayList<>();
        }
        if (points.size() > 0) {
            o.i.d.a start = points.get(points.size() - 1);
            segmentLength = CommonUtils.greatCircleDistance(start.getLatitude(), start.getLongitude(), point.getLatitude(), point.getLongitude());
            segmentText = String.format("%.2f", BearingUtils.bearing(new BearingUtils.MapPoint(start.getLongitude(), start.getLatitude()), new BearingUtils.MapPoint(point.getLongitude(), point.getLatitude())));
        }
        String text = "起始";
        // Both branches append point; the branch only picks the unit. For example, 1500.0 gives
        // "1.50km," plus the bearing, and 800.0 gives "800.00m,".
        if (segmentLength > 1000) {
            if (points.size() != 0) {
                text = String.format("%.2f", segmentLength / 1000) + "km,"  +  segmentText;
            }
            points.add(point);
        } else {
            if (points.size() != 0) {
                text = String.format("%.2f", segmentLength) + "m,"  +  segmentText;
            }
            points.add(point);
        }


        p mark = new p(mapView);
        mark.C0(point);
        mark.q0(0.5f, 1f);
        mark.v0(mapView.getContext().getDrawable(R.mipmap.point_icon));

        View finalView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_point, null);
        TextView textView = (TextView) finalView.findViewById(R.id.altitude);
        textView.setText(text);
        textView.setTextColor(mapView.getContext().getResources().getColor(R.color.white));

        com.fentevel.app.R(new org.osmdroid.views.overlay.k0.b(finalView, mapView) {
            @Override
            public void i() {

            }

            @Override
            public void k(Object itemObject) {

            }
        });
        mark.J0();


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
        if (polyline != null) {
            // The copy has to be taken before clearOverlays, which calls c0().clear() on every
            // line overlay and sets polyline to null.
            tmpList = polyline.c0();
            for (int i = 0; i < tmpList.size() - 1; i++) {
                linePoints.add(tmpList.get(i));
            }
        }
        clearOverlays(mapView);

        // Each replay starts a new polyline, so the polygon gets a fresh name and
        // AppState.areaMode advances once more.
        for (GeoPoint point : linePoints) {
            addLinePoint(mapView, point);
        }
    }


    /**
     * 清空图层
     */
    public void clearOverlays(MapView mapView) {
        if (mapView != null) {
            if (lineOverlays.size() != 0) {
                for (int i = 0; i < lineOverlays.size(); i++) {
                    mapView.getOverlays().remove(lineOverlays.get(i));
                    lineOverlays.get(i).c0().clear();
                    lineOverlays.get(i).H();
                }
                MapViewUtils.invalidateMapView(mapView);
            }
            polyline = null;
            lengthInfoWindow = null;

            if (pointOverlays.size() != 0) {
                for (int i = 0; i < pointOverlays.size(); i++) {
                    pointOverlays.get(i).H();
                    mapView.getOverlays().remove(pointOverlays.get(i));
                }
                // reset() only runs when at least one point marker was registered.
                reset();
                MapViewUtils.invalidateMapView(mapView);
            }
            clearDashedLine(mapView);
            if (areaSquareMeters != null) {
                areaSquareMeters = BigDecimal.ZERO;
            }
            lineOverlays.clear();
        }
    }

    private ArrayList<GeoPoint> dashedPoints = new ArrayList<>();
    private b0 dashedLine;

    /**
     * Draws a white dashed segment (10 on, 5 off) from the last vertex of polyline.c0() to
     * geoPoint. Does nothing while AppState.drawerOpen is set, when AppState.lastPosition is not
     * 1, or when no polyline exists. If the polyline has no vertices, the dashed line is taken off
     * the map.
     */
    public void updateDashedLine(MapView mapView, GeoPoint geoPoint) {
        if (AppState.drawerOpen) {
            return;
        }
        if (AppState.lastPosition != 1) {
            return;
        }
        List<GeoPoint> geoPoints;
        if (polyline != null) {
            geoPoints = polyline.c0();
            if (geoPoints == null || geoPoints.size() == 0) {
                if (dashedLine != null) {
                    mapView.getOverlays().remove(dashedLine);
                    dashedPoints.clear();
                }
            } else {
                GeoPoint point = geoPoints.get(geoPoints.size() - 1);
                // dashedPoints is one reused list, refilled with exactly two points before each w0
                // call.
                dashedPoints.clear();
                dashedPoints.add(point);
                dashedPoints.add(geoPoint);
                if (dashedLine == null) {
                    dashedLine = new b0();
                    dashedLine.h0().setStrokeWidth(6);
                    dashedLine.h0().setColor(Color.WHITE);
                    DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 5}, 1);
                    dashedLine.h0().setStyle(Paint.Style.STROKE);
                    dashedLine.h0().setPathEffect(dashPathEffect);

                    dashedLine.w0(dashedPoints);
                    mapView.getOverlays().add(dashedLine);
                } else {
                    if (!mapView.getOverlays().contains(dashedLine)) {
                        mapView.getOverlays().add(dashedLine);
                    }
                    dashedLine.w0(dashedPoints);
                }
                MapViewUtils.invalidateMapView(mapView);
            }
        }
    }

    public List<a0> getLineOverlays() {
        return lineOverlays;
    }

    public void addLinePoint(MapView mapView, GeoPoint geoPoint) {
        String text = "";
        // A null polyline starts a new polygon. The style comes from the "mapsetting" object when
        // present; otherwise the width and colour left from the previous polygon are kept.
        if (polyline == null) {
            // Post-increment: the name uses the current counter, then the counter moves on for the
            // next polygon.
            String name = AppState.measureAreaName + AppState.areaMode++;
            OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(mapView.getContext()).getObject(mapView.getContext(),
                    "mapsetting");
            if (mapSetting != null) {
                lineColor = mapSetting.getDrawMessureLineColor();
                lineWidth = mapSetting.getDrawMessureLineWidth();
            }

            polyline = new a0();
            polyline.Q("" + polyline.hashCode() + CommonUtils.getCurrentTime());
            polyline.h0().setStrokeWidth(lineWidth);
            polyline.h0().setColor(lineColor);
            polyline.h0().setStrokeCap(Paint.Cap.ROUND);
            polyline.f0().setColor(Color.WHITE);
            polyline.f0().setAlpha(100);


            //初始化labelItem
            AppState.drawerOpen = false;

            label = new DB_Lable();
            label.setParentId(StoragePaths.enabledFlag);
            label.setLableId(polyline.I());
            label.setTitle(name);
            label.setDes("");
            label.setType(6);
            label.setShow(true);

            label.setCreateTime(CommonUtils.getCurrentTime());
            label.setModifyTime(CommonUtils.getCurrentTime());

            label.setModify(true);
            DB_Points _point = new DB_Points();
            _point.setPoints(polyline.c0());


            // The label stores the vertices as Gson JSON. It is rewritten after every point at the
            // end of this method, so it always matches polyline.c0().
            label.setSufaces(new Gson().toJson(_point));

            label.setDrawLableLineWidth(lineWidth);
            label.setDrawLableLineColor(lineColor);
            polyline.S(label);
        }
        polyline.W(geoPoint);

        addPoint(mapView, geoPoint);
        updateDashedLine(mapView, geoPoint);

        if (polyline != null) {
            if (polyline.c0() != null && polyline.c0().size() > 2) {
                // Area is only computed once there are at least three vertices. With two or fewer,
                // the text explains instead and the previous area values are not used.
                areaSquareMeters = new BigDecimal(GeoUtils.polygonArea(polyline.c0()));
                areaKmUnit = new BigDecimal(1000000);
                BigDecimal unit1 = new BigDecimal(10000);
                BigDecimal unit2 = new BigDecimal(667);
                // The second argument is the rounding mode (4 = HALF_UP), not a scale. Each
                // quotient keeps the scale of areaSquareMeters. For example, 2000000.0 has scale
                // 0, so it gives 2 km², 200 ha and 2999 mu (from 2998.50…).
                areaSquareKm = areaSquareMeters.divide(areaKmUnit, 4);
                areaHectare = areaSquareMeters.divide(unit1, 4);
                areaMu = areaSquareMeters.divide(unit2, 4);

            }
        }

        if (polyline.c0() != null && polyline.c0().size() == 1) {
            text = "起始点";
        } else if (polyline.c0() != null && polyline.c0().size() == 2) {
            text = "请继续创建完整正确图形";
        } else if (polyline.c0() != null && polyline.c0().size() > 2) {
            // Below 1,000,000 m² the first figure is shown in square metres, otherwise in square
            // kilometres.
            if (areaSquareMeters.compareTo(areaKmUnit) == -1) {
                //areaSquareMeters < areaKmUnit
                text = String.format("%.2f", areaSquareMeters) + "平方米; " + String.format("%.2f", areaHectare) + "公顷; " + String.format("%.2f", areaMu) + "亩";
            } else {
                text = String.format("%.2f", areaSquareKm) + "平方千米; " + String.format("%.2f", areaHectare) + "公顷; " + String.format("%.2f", areaMu) + "亩";
            }
        }


        // One length window per polygon. It is recreated after clearOverlays or stop, which set it
        // to null.
        if (lengthInfoWindow == null) {
            lengthView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_length, null);
            lengthInfoWindow = new org.osmdroid.views.overlay.k0.b(lengthView, mapView) {
                @Override
                public void i() {

                }

                @Override
                public void k(Object itemObject) {

                }
            };
            com.fentevel.app.R(lengthInfoWindow);

        }

        TextView tv_length = lengthView.findViewById(R.id.tv_length);
        tv_length.setText(text);

        polyline.u0(geoPoint);
        polyline.y0();

        if (!mapView.getOverlays().contains(polyline)) {
            mapView.getOverlays().add(polyline);
            lineOverlays.add(polyline);
        }
        MapViewUtils.invalidateMapView(mapView);
        if (label != null) {
            //update _point
            DB_Points _point = new DB_Points();
            _point.setPoints(polyline.c0());
            label.setSufaces(new Gson().toJson(_point));
            polyline.S(label);
        }
    }

    /**
     * Ends the current polygon but leaves its overlays on the map, where clearOverlays can still
     * remove them. The next addLinePoint starts a new polygon with a new name.
     */
    public void stop(MapView mapView) {
        AppState.drawerOpen = true;
        polyline = null;
        lengthInfoWindow = null;
        reset();
        clearDashedLine(mapView);
    }

    public void clearDashedLine(MapView mapView) {
        if (dashedLine != null) {
            mapView.getOverlays().remove(dashedLine);
            dashedPoints.clear();
        }

    }
}
