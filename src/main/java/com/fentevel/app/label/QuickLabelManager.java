/*
 * Draws saved labels as circular polygons on an osmdroid map and keeps them in labelOverlays for
 * later removal. For each label, addLabel takes line colour and width from the stored map setting
 * when label focus is on, and from the label otherwise. It then builds a circle of the label's
 * radius around its point, with a titled info window and a click handler that opens the label's
 * attribute page. showInfoWindow, clearOverlays and removeLabel do their map work through
 * runOnUiThread on the map's context, which must be an Activity_Main.
 */
package com.fentevel.app.label;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.OverlayWithIW;

/**
 * This singleton tracks every Polygon it adds to a map, so they can be removed together.
 */
public class QuickLabelManager {
    private static QuickLabelManager instance = new QuickLabelManager();

    // 默认线样式
    int lineWidth = 6;
    /**
     * Both this and lineWidth are overwritten in either branch of every addLabel call before use,
     * so these initial values never reach a polygon.
     */
    int lineColor = 0xffffab23;
    /**
     * Iteration walks a snapshot of the list, so adding or clearing while a loop runs does not
     * throw ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Polygon> labelOverlays = new CopyOnWriteArrayList<>();

    private QuickLabelManager() {

    }

    public static QuickLabelManager getInstance() {
        return instance;
    }

    /**
     * Posted to the UI thread. When it runs, it inflates infowindow_quick_point with the label
     * title, places the window at the centre of the polygon's bounds and opens it. With a null
     * mapView nothing happens.
     */
    private void showInfoWindow(final MapView mapView, final Polygon newLine, final DB_Lable label, OsmMapSetting mapSetting) {
        if (mapView != null) {
            Activity_Main mContext = (Activity_Main) mapView.getContext();
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    final View myInfoWindow = View.inflate(mapView.getContext(), R.layout.infowindow_quick_point, null);
                    TextView title = myInfoWindow.findViewById(R.id.altitude);
                    title.setText(label.getTitle());
                    // Without a stored setting, the title keeps the layout's own colour and size.
                    if (mapSetting != null) {
                        title.setTextColor(mapSetting.getLableTitleColor());
                        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mapSetting.getLableTitleSize());
                    }

                    org.osmdroid.views.overlay.infowindow.InfoWindow infoWindow = new org.osmdroid.views.overlay.infowindow.InfoWindow(myInfoWindow, mapView) {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onOpen(Object o) {

                        }
                    };

                    newLine.setInfoWindow(infoWindow);
                    BoundingBox boundingBox = newLine.getBounds();
                    if (boundingBox != null) {
                        GeoPoint point = boundingBox.getCenter();

                        newLine.setInfoWindowLocation(point);
                    }
                    newLine.showInfoWindow();
                }
            });
        }
    }

    /**
     * runOnUiThread runs the block at once on the UI thread and posts it otherwise, so when called
     * from another thread the polygons stay listed until the block runs. Overlays leave the map
     * first, then open windows are closed and the list is emptied.
     */
    public void clearOverlays(final MapView mapView) {
        if (mapView != null) {
            ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapView.getOverlays().removeAll(labelOverlays);
                    if (labelOverlays.size() != 0) {
                        for (Polygon line : labelOverlays) {
                            org.osmdroid.views.overlay.infowindow.InfoWindow oldInfoWindow = line.getInfoWindow();
                            if (oldInfoWindow != null) {
                                if (oldInfoWindow.isOpen()) {
                                    oldInfoWindow.close();
                                }

                            }
                        }
                        labelOverlays.clear();
                    }

                    MapViewUtils.invalidateMapView(mapView);
                }
            });

        }
    }

    public void addLabel(final Activity activity, MapView mapView, final DB_Lable labell) {
        Polygon line = new Polygon();

        line.setId(labell.getLableId());
        // 设置标签颜色 和其他显示信息参数
        OsmMapSetting mapSetting = (OsmMapSetting) SettingsStore.getInstance(activity).getObject(activity, "mapsetting");
        if (mapSetting != null && mapSetting.isLableFocusOpen()) {
            lineColor = mapSetting.getDrawLableLineColor();
            lineWidth = mapSetting.getDrawLableLineWidth();
        } else {
            lineColor = labell.getDrawLableLineColor();
            lineWidth = labell.getDrawLableLineWidth();
        }

        // 设置样式
        line.getOutlinePaint().setStrokeWidth(lineWidth);
        line.getOutlinePaint().setColor(lineColor);
        line.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
        line.getFillPaint().setColor(labell.getSufaceFillColor());
        // parseDouble throws on a null or non-numeric radius; pointsAsCircle takes the value in
        // metres.
        double radius = Double.parseDouble(labell.getRadius());
        GeoPoint center = new GeoPoint(labell.getPointLat(), labell.getPointLon());
        List<GeoPoint> circleGeoPoint = Polygon.pointsAsCircle(center, radius);
        line.setPoints(circleGeoPoint);
        // The circle points are set before this call, so getBounds inside it has a shape to
        // measure.
        showInfoWindow(mapView, line, labell, mapSetting);
        mapView.getOverlays().add(line);
        labelOverlays.add(line);
        // The click handler reads the label back from here rather than from the labell parameter.
        line.setRelatedObject(labell);
        MapViewUtils.invalidateMapView(mapView);
        line.setOnClickListener(new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon clickedLine, MapView mapView, GeoPoint eventPos) {
                // 跳转到属性界面
                Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                DB_Lable labell = (DB_Lable) clickedLine.getRelatedObject();
                intent.putExtra("lableId", labell.getLableId());
                activity.startActivity(intent);
                return true;
            }
        });

    }

    /**
     * Returns the live list, so changes the caller makes affect what clearOverlays later removes.
     */
    public CopyOnWriteArrayList<Polygon> getLabelOverlays() {
        return labelOverlays;
    }

    /**
     * Every tracked polygon whose id equals labelId has its window closed and leaves the map. It
     * stays in labelOverlays, so getLabelOverlays still returns it and a later clearOverlays
     * reaches it again.
     */
    public void removeLabel(final MapView mapView, final String labelId) {
        if (mapView != null) {
            ((Activity_Main) mapView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (labelOverlays.size() != 0) {
                        for (OverlayWithIW line : labelOverlays) {
                            if (line.getId().equals(labelId)) {
                                line.closeInfoWindow();
                                mapView.getOverlays().remove(line);
                            }
                        }
                    }
                    MapViewUtils.invalidateMapView(mapView);
                }
            });

        }
    }


}
