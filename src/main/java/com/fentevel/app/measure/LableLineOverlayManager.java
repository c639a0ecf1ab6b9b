/*
 * Keeps one shared set of osmdroid overlays for saved labelled lines. drawLableLine styles a
 * Polyline from the map setting or from the DB_Lable, puts a marker on every vertex and a
 * total-length window on the line, and opens the attribute page when the line is tapped. Each
 * marker gets a segment label measured from the previous point in the points list, and that list
 * persists across calls until clearPoints or clearAll empties it. lines and markers record what
 * was added, so clearAll and removeByLableId can take overlays off later. Most map work is posted
 * through Activity_Main.runOnUiThread, so the map's context must be that activity.
 */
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
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.OverlayWithIW;

public class LableLineOverlayManager {

    /**
     * Every point passed to createPointMarker, in order. Only the last entry is read, to measure
     * the next segment. It is created on first use and emptied by reset.
     */
    private ArrayList<org.osmdroid.api.IGeoPoint> points; //路线点
    /**
     * Copy-on-write lists, so the lines.remove call inside the iterator loop of removeByLableId
     * does not disturb the snapshot being walked.
     */
    private CopyOnWriteArrayList<Polyline> lines = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<Marker> markers = new CopyOnWriteArrayList<>();
    /**
     * Style of the most recent line. Every drawLableLine call overwrites it, and no other method
     * of this class reads it.
     */
    int lineWidth = 6;
    int lineColor = 0xFFFF5E40;

    /**
     * Distance in metres and bearing text from the previous point to the newest one, kept between
     * calls. When points is empty, neither is recomputed, so both keep their earlier values.
     */
    private double segmentLength;
    private String angleText;

    /**
     * Eagerly created single instance, so all callers share the same lists and point chain.
     */
    private static LableLineOverlayManager instance = new LableLineOverlayManager();

    private LableLineOverlayManager() {
    }

    public static LableLineOverlayManager getInstance() {
        return instance;
    }

    /**
     * Empties the point chain, so the next marker is labelled "起始". Overlays on the map are
     * untouched.
     */
    private void reset() {
        if (points != null) {
            points.clear();
        }
    }


    /**
     * Builds the vertex marker, which also appends the point to points, and records it in markers
     * so it can be removed later.
     */
    private void addMarker(MapView mapView, GeoPoint point, String lableId) {
        if (mapView == null) {
            return;
        }
        Marker m = createPointMarker(mapView, point, lableId);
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
        // Closes and removes every line and marker on the UI thread, invalidating the map after
        // each non-empty group, then empties both lists. reset runs only when there were markers,
        // so a clear with no markers leaves the point chain as it was.
        if (mapView != null) {
            ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (lines.size() != 0) {
                        for (int i = 0; i < lines.size(); i++) {
                            mapView.getOverlays().remove(lines.get(i));
                            lines.get(i).closeInfoWindow();
                        }
                        MapViewUtils.invalidateMapView(mapView);
                    }

                    if (markers.size() != 0) {
                        for (int i = 0; i < markers.size(); i++) {
                            OverlayWithIW p = markers.get(i);
                            p.closeInfoWindow();
                            mapView.getOverlays().remove(p);
                        }
                        //重置数据
                        reset();
                        MapViewUtils.invalidateMapView(mapView);
                    }
                    // Emptied only after both loops, because the loops read the lists by index.
                    lines.clear();
                    markers.clear();
                }
            });
        }
    }

    /**
     * 创建带风格的markerpoint
     */
    public Marker createPointMarker(MapView mapView, GeoPoint p, String lableId) {
        // Created lazily, so the first call after the list is empty starts a new chain.
        if (points == null) {
            points = new ArrayList<>();
        }
        String text = "起始";
        // Measured from the last stored point before p is appended. Example: a previous point 1500
        // m away at bearing 45 gives "1.50km,45.00°", and one 320 m away gives "320.00m," followed
        // by the bearing.
        if (points.size() > 0) {
            org.osmdroid.api.IGeoPoint start = points.get(points.size() - 1);
            segmentLength = CommonUtils.greatCircleDistance(start.getLatitude(), start.getLongitude(), p.getLatitude(), p.getLongitude());
            angleText = String.format("%.2f", BearingUtils.bearing(new BearingUtils.MapPoint(start.getLongitude(), start.getLatitude()), new BearingUtils.MapPoint(p.getLongitude(), p.getLatitude()))) + "°";
        }


        // Both branches append p. With no earlier point the text stays "起始" whichever branch runs,
        // because the test may read a segmentLength left over from an earlier chain.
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

        Marker mark = new Marker(mapView);
        mark.setId(lableId);
        mark.setPosition(p);
        mark.setAnchor(0.5f, 1f);
        // Anchor (0.5, 1) places the icon's bottom centre on the point.
        mark.setIcon(mapView.getContext().getDrawable(R.mipmap.point_icon));

        // The label window is attached through runOnUiThread, so when called off the UI thread it
        // may open after this method has returned the marker.
        showPointLabel(mapView, mark, _text);

        return mark;
    }

    /**
     * 显示线的总长度标签
     */
    private void showLengthLabel(MapView mapView, Polyline line) {
        ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mapView == null) {
                    return;
                }
                // A line with zero or one point gets no length window.
                if (line.getActualPoints().size() <= 1) {
                    return;
                }
                //处理拉线长度标签
                View lengthView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_length, null);
                org.osmdroid.views.overlay.infowindow.InfoWindow lengthInfoWindow = new org.osmdroid.views.overlay.infowindow.InfoWindow(lengthView, mapView) {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onOpen(Object itemObject) {

                    }
                };
                line.setInfoWindow(lengthInfoWindow);
                TextView tv_length = (TextView) lengthView.findViewById(R.id.tv_length);

                // getDistance is compared in metres: 2345.6 shows as "2.35km" and 850 as
                // "850.00m".
                if (line.getDistance() > 1000) {
                    tv_length.setText("总长度：" + String.format("%.2f", line.getDistance() / 1000) + "km");
                } else {
                    tv_length.setText("总长度：" + String.format("%.2f", line.getDistance()) + "m");
                }
                // The window sits at the first vertex of the line.
                line.setInfoWindowLocation(line.getActualPoints().get(0));
                line.showInfoWindow();
            }
        });
    }

    /**
     * Gives the marker its own window with the label in white text and opens it at once. A fresh
     * view is inflated per marker, so each vertex keeps its own text.
     */
    private void showPointLabel(MapView mapView, Marker p, String label) {
        ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    View finalView = View.inflate(mapView.getContext(), R.layout.infowindow_messure_point, null);
                    TextView textView = (TextView) finalView.findViewById(R.id.altitude);
                    textView.setText(label);
                    textView.setTextColor(mapView.getContext().getResources().getColor(R.color.white));

                    org.osmdroid.views.overlay.infowindow.InfoWindow pInfoWindow = new org.osmdroid.views.overlay.infowindow.InfoWindow(finalView, mapView) {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onOpen(Object itemObject) {

                        }
                    };

                    p.setInfoWindow(pInfoWindow);
                    p.showInfoWindow();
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
        // When the focus setting is on, its colour and width override the label's own values for
        // this line; otherwise the DB_Lable values are used.
        String lableId = lableItem.getLableId();

        OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(mapView.getContext()).getObject(mapView.getContext(),
                "mapsetting");
        if (mapSetting != null && mapSetting.isMessureFocusOpen()) {
            lineColor = mapSetting.getDrawMessureLineColor();
            lineWidth = mapSetting.getDrawMessureLineWidth();
        } else {
            lineColor = lableItem.getDrawLableLineColor();
            lineWidth = lableItem.getDrawLableLineWidth();
        }


        // The same lableId is passed to setId on the line and on every marker. removeByLableId matches
        // on it.
        Polyline lineOverlay = new Polyline();
        lineOverlay.setId(lableId);
        lineOverlay.getOutlinePaint().setStrokeWidth(lineWidth);
        lineOverlay.getOutlinePaint().setColor(lineColor);
        lineOverlay.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
        AppState.newMeasureLine = false;

        // The DB_Lable is kept on the line so the click handler can read its id back.
        lineOverlay.setRelatedObject(lableItem);
        lineOverlay.setPoints(geoPoints);
        // Points are set before the length label is built, so the label sees them and the line's
        // distance.
        showLengthLabel(mapView, lineOverlay);

        // points is not reset here, so unless clearPoints or clearAll ran first, the first marker
        // is labelled with the segment from the last point of the previously drawn line.
        for (GeoPoint geoPoint : geoPoints) {
            addMarker(mapView, geoPoint, lableId);
        }

        // The line is added after the markers, so osmdroid draws it above them.
        if (!mapView.getOverlays().contains(lineOverlay)) {
            mapView.getOverlays().add(lineOverlay);
            lines.add(lineOverlay);
        }

        // A tap opens the attribute page with the lableId extra. Returning true consumes the tap.
        lineOverlay.setOnClickListener(new Polyline.OnClickListener() {
            @Override
            public boolean onClick(Polyline line, MapView mapview, GeoPoint geoPoint) {
                Activity context = (Activity_Main) mapView.getContext();
                Intent intent = new Intent(context, Activity_QuickLableLineSufaceAttribute.class);
                intent.putExtra("lableId", ((DB_Lable) line.getRelatedObject()).getLableId());
                context.startActivity(intent);
                return true;
            }
        });

    }

    /**
     * Only empties the point chain; the lines and markers already drawn stay on the map.
     */
    public void clearPoints(MapView mapView) {
        reset();
    }

    /**
     * 设置风格
     */
    public void applyStyle(MapView mapView) {
        // Restyles every recorded line, but only when the setting exists and focus is on; with
        // focus off, lines keep their current paint. The map is not invalidated here, so changes
        // appear on the next redraw.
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
        Iterator<Polyline> iterator = lines.iterator();
        while (iterator.hasNext()) {
            Polyline line = iterator.next();
            if (mapSetting.isMessureFocusOpen()) {
                line.getOutlinePaint().setStrokeWidth(mapSetting.getDrawMessureLineWidth());
                line.getOutlinePaint().setColor(mapSetting.getDrawMessureLineColor());
            }
        }


    }

    /**
     * 根据标识id去除线和点
     */
    public void removeByLableId(MapView mapView, String lableId) {
        // Matching uses the id given to setId, which drawLableLine sets to the same lableId on the
        // line and on its markers.
        if (mapView != null) {
            ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (lines.size() != 0) {
                        // The copy-on-write iterator walks a snapshot, so lines.remove during the
                        // loop does not skip entries.
                        Iterator<Polyline> iterator = lines.iterator();
                        while (iterator.hasNext()) {
                            OverlayWithIW line = iterator.next();
                            if (line.getId().equals(lableId)) {
                                line.closeInfoWindow();
                                mapView.getOverlays().remove(line);
                                lines.remove(line);
                            }
                        }
                    }

                    if (markers.size() != 0) {
                        // Index loop over the live list: after markers.remove(i), i-- rechecks the
                        // element that slid into slot i. Example: ids [a, a, b] with lableId a
                        // removes index 0 twice and keeps b.
                        for (int i = 0; i < markers.size(); i++) {
                            OverlayWithIW p = markers.get(i);
                            if (p.getId().equals(lableId)) {
                                p.closeInfoWindow();
                                mapView.getOverlays().remove(p);
                                markers.remove(i);
                                i--;
                            }
                        }
                    }
                    // The map is invalidated even when nothing matched.
                    MapViewUtils.invalidateMapView(mapView);

                }
            });
        }
    }
}
