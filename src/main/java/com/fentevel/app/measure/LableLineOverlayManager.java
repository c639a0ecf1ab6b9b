package com.fentevel.app.measure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;
import com.fentevel.app.util.BearingUtils;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.b0;
import org.osmdroid.views.overlay.p;
import org.osmdroid.views.overlay.x;

/**
 * Singleton that draws saved label lines with a marker on each vertex, plus a total-length label.
 */
public class LableLineOverlayManager {

    /**
     * Shared by every line drawn. Because it is only emptied by reset(), the first marker of a new
     * line is measured from the last point of the previous line unless clearPoints or clearAll ran
     * in between.
     */
    private ArrayList<o.i.d.a> points; //路线点
    private CopyOnWriteArrayList<b0> lines = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<p> markers = new CopyOnWriteArrayList<>();
    int lineWidth = 6;
    int lineColor = 0xFFFF5E40;

    private double segmentLength;
    private String angleText;

    private static LableLineOverlayManager instance = new LableLineOverlayManager();

    private LableLineOverlayManager() {
    }

    public static LableLineOverlayManager getInstance() {
        return instance;
    }

    /**
     * Only empties points; lines, markers and the overlays on the map are left alone.
     */
    private void reset() {
        if (points != null) {
            points.clear();
        }
    }


    private void addMarker(MapView mapView, GeoPoint point, String lableId) {
        if (mapView == null) {
            return;
        }
        p m = createPointMarker(mapView, point, lableId);
        if (m != null) {
            if (!mapView.getOverlays().contains(m)) {
                mapView.getOverlays().add(m);
                markers.add(m);
            }
        }
    }

    /**
     * 清空图层
     */
    public void clearAll(MapView mapView) {
        // The mapView context must be an Activity_Main, since the work is posted through its
        // runOnUiThread.
        if (mapView != null) {
            ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (lines.size() != 0) {
                        for (int i = 0; i < lines.size(); i++) {
                            mapView.getOverlays().remove(lines.get(i));
                            lines.get(i).H();
                        }
                        MapViewUtils.invalidateMapView(mapView);
                    }

                    if (markers.size() != 0) {
                        for (int i = 0; i < markers.size(); i++) {
                            x p = markers.get(i);
                            p.H();
                            mapView.getOverlays().remove(p);
                        }
                        //重置数据
                        reset();
                        MapViewUtils.invalidateMapView(mapView);
                    }
                    lines.clear();
                }
            });
        }
    }

    /**
     * 创建带风格的markerpoint
     */
    public p createPointMarker(MapView mapView, GeoPoint p, String lableId) {
        if (points == null) {
            points = new ArrayList<>();
        }
        String text = "起始";
        if (points.size() > 0) {
            o.i.d.a start = points.get(points.size() - 1);
            segmentLength = CommonUtils.greatCircleDistance(start.getLatitude(), start.getLongitude(), p.getLatitude(), p.getLongitude());
            angleText = String.format("%.2f", BearingUtils.bearing(new BearingUtils.MapPoint(start.getLongitude(), start.getLatitude()), new BearingUtils.MapPoint(p.getLongitude(), p.getLatitude()))) + "°";
        }


        if (segmentLength > 1000) {
            if (points.size() != 0) {
                text = String.format("%.2f", segmentLength / 1000) + "km" + "," + angleText;
            }
            points.add(p);
        } else {
            if (points.size() != 0) {
                text = String.format("%.2f", segmentLength) + "m" + "," + angleText;
            }
            points.add(p);
        }

        final String _text = text;

        p mark = new p(mapView);
        mark.Q(lableId);
        mark.C0(p);
        mark.q0(0.5f, 1f);
        mark.v0(mapView.getContext().getDrawable(R.mipmap.point_icon));

        showPointLabel(mapView, mark, _text);

        return mark;
    }

    /**
     * 显示线的总长度标签
     */
    private void showLengthLabel(MapView mapView, b0 line) {
        ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mapView == null) {
                    return;
                }
                // Fewer than two vertices gets no total-length label.
                if (line.c0().size() <= 1) {
                    return;
                }
                //处理拉线长度标签
                View lengthView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_length, null);
                org.osmdroid.views.overlay.k0.b lengthInfoWindow = new org.osmdroid.views.overlay.k0.b(lengthView, mapView) {
                    @Override
                    public void i() {

                    }

                    @Override
                    public void k(Object itemObject) {

                    }
                };
                com.fentevel.app.R(lengthInfoWindow);
                TextView tv_length = (TextView) lengthView.findViewById(R.id.tv_length);

                // For example, 2345.6 shows "总长度：2.35km" and 640.0 shows "总长度：640.00m".
                if (line.e0() > 1000) {
                    tv_length.setText("总长度：" + String.format("%.2f", line.e0() / 1000) + "km");
                } else {
                    tv_length.setText("总长度：" + String.format("%.2f", line.e0()) + "m");
                }
                line.u0(line.c0().get(0));
                line.y0();
            }
        });
    }

    private void showPointLabel(MapView mapView, p p, String label) {
        ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    View finalView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_point, null);
                    TextView textView = (TextView) finalView.findViewById(R.id.altitude);
                    textView.setText(label);
                    textView.setTextColor(mapView.getContext().getResources().getColor(R.color.white));

                    org.osmdroid.views.overlay.k0.b pInfoWindow = new org.osmdroid.views.overlay.k0.b(finalView, mapView) {
                        @Override
                        public void i() {
                        }

                        @Override
                        public void k(Object itemObject) {

                        }
                    };

                    p.R(pInfoWindow);
                    p.J0();
                }
            }
        });
    }

    /**
     * 绘制路线
     *
     * @param geoPoints 路点集合
     */
    public void drawLableLine(MapView mapView, List<GeoPoint> geoPoints, DB_Lable lableItem) {
        String lableId = lableItem.getLableId();

        OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(mapView.getContext()).getObject(mapView.getContext(),
                "mapsetting");
        // When the measure-focus setting is on, it overrides the colour and width saved with the
        // label.
        if (mapSetting != null && mapSetting.isMessureFocusOpen()) {
            lineColor = mapSetting.getDrawMessureLineColor();
            lineWidth = mapSetting.getDrawMessureLineWidth();
        } else {
            lineColor = lableItem.getDrawLableLineColor();
            lineWidth = lableItem.getDrawLableLineWidth();
        }


        // The same lableId is passed to Q on the line and on every marker. removeByLableId matches
        // on it.
        b0 lineOverlay = new b0();
        lineOverlay.Q(lableId);
        lineOverlay.h0().setStrokeWidth(lineWidth);
        lineOverlay.h0().setColor(lineColor);
        lineOverlay.h0().setStrokeCap(Paint.Cap.ROUND);
        AppState.searchActive = false;

        lineOverlay.S(lableItem);
        lineOverlay.w0(geoPoints);
        // Posted to the UI thread, so it runs after the line has been added to the overlays below.
        showLengthLabel(mapView, lineOverlay);

        for (GeoPoint geoPoint : geoPoints) {
            addMarker(mapView, geoPoint, lableId);
        }

        if (!mapView.getOverlays().contains(lineOverlay)) {
            mapView.getOverlays().add(lineOverlay);
            lines.add(lineOverlay);
        }

        lineOverlay.G0(new b0.a() {
            @Override
            public boolean a(b0 line, MapView mapview, GeoPoint geoPoint) {
                Activity context = (Activity_Main) mapView.getContext();
                Intent intent = new Intent(context, Activity_QuickLableLineSufaceAttribute.class);
                intent.putExtra("lableId", ((DB_Lable) line.K()).getLableId());
                context.startActivity(intent);
                return true;
            }
        });

    }

    public void clearPoints(MapView mapView) {
        reset();
    }

    /**
     * 设置风格
     */
    public void applyStyle(MapView mapView) {
        if (mapView == null) {
            return;
        }
        Context context = mapView.getContext();
        OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(context).getObject(context,
                "mapsetting");
        if (mapSetting == null) {
            return;
        }
        if (lines.size() == 0) {
            return;
        }
        Iterator<b0> iterator = lines.iterator();
        while (iterator.hasNext()) {
            b0 line = iterator.next();
            // Lines are only restyled while the focus setting is on. Otherwise each line keeps the
            // style it was drawn with.
            if (mapSetting.isMessureFocusOpen()) {
                line.h0().setStrokeWidth(mapSetting.getDrawMessureLineWidth());
                line.h0().setColor(mapSetting.getDrawMessureLineColor());
            }
        }


    }

    /**
     * 根据标识id去除线和点
     */
    public void removeByLableId(MapView mapView, String lableId) {
        if (mapView != null) {
            ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (lines.size() != 0) {
                        Iterator<b0> iterator = lines.iterator();
                        while (iterator.hasNext()) {
                            x line = iterator.next();
                            if (line.I().equals(lableId)) {
                                line.H();
                                mapView.getOverlays().remove(line);
                            }
                        }
                    }

                    if (markers.size() != 0) {
                        for (int i = 0; i < markers.size(); i++) {
                            x p = markers.get(i);
                            if (p.I().equals(lableId)) {
                                p.H();
                                mapView.getOverlays().remove(p);
                            }
                        }
                    }
                    MapViewUtils.invalidateMapView(mapView);

                }
            });
        }
    }
}
