package com.fentevel.app.tracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.Activity_Main;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.b0;
import org.osmdroid.views.overlay.k0.b;
import org.osmdroid.views.overlay.l0.e_2;
import org.osmdroid.views.overlay.p;

/**
 * Singleton that draws saved tracks as map overlays. It keeps them in lists so clearOverlays and
 * focusTrack can find them again.
 */
public class TrackOverlayManager {
    private static TrackOverlayManager INSTANCE = new TrackOverlayManager();

    //Tracker的点位样式
    private p overlay;
    private List<p> trackOverlays = new ArrayList<>();

    private TrackOverlayManager() {
    }

    /**
     * Each marker is kept in trackOverlays for later removal, while the overlay field holds only
     * the most recent one. Nothing is added when mapView is null.
     */
    private void addPointMarker(MapView mapView, DB_Tracker db_Tracker, GeoPoint point, Drawable start) {
        if (mapView != null) {
            overlay = new p(mapView);
            overlay.C0(point);
            //点位显示标志
            overlay.v0(start);
            mapView.getOverlays().add(overlay);
            trackOverlays.add(overlay);

            overlay.z0(new p.a() {
                @Override
                public boolean a(p marker, MapView view) {
                    //查看轨迹详情
                    TrackerRecorder.getInstance()
                            .showTrackerDetail((Activity_Main) mapView.getContext(), db_Tracker);
                    return true;
                }
            });
        }
    }

    public static TrackOverlayManager getInstance() {
        return INSTANCE;
    }

    //轨迹信息窗口
    private void showInfoWindow(MapView mapView, b0 polyline, DB_Tracker tracker) {
        //infowindow
        View view = View.inflate(mapView.getContext(), R.layout.infowindow_quick_point, null);
        TextView titleView = view.findViewById(R.id.altitude);
        titleView.setText(tracker.getTitle());
        titleView.setTextColor(Color.WHITE);
        b bInfoWindow = new b(view, mapView) {
            @Override
            public void i() {
            }

            @Override
            public void k(Object o) {

            }
        };
        //定位线中心点
        polyline.u0(polyline.m().k());
        com.fentevel.app.R(bInfoWindow);
        polyline.y0();
    }

    //清除线图层
    public void clearOverlays() {
        // Markers are removed even when there are no lines. The map is redrawn only when lines
        // were removed.
        if (lineOverlays.size() != 0) {
            for (b0 line : lineOverlays) {
                line.H();
            }
            AppState.mapView.getOverlays().removeAll(lineOverlays);
            lineOverlays.clear();
            MapViewUtils.invalidateMapView(AppState.mapView);
        }
        AppState.mapView.getOverlays().removeAll(trackOverlays);
    }

    ArrayList<b0> lineOverlays = new ArrayList<>();

    /**
     * Draws one track with its markers and arrow, keeps the line in lineOverlays and returns it.
     * With no stored map setting, the width falls back to 6 and the color to the tracker_line
     * resource.
     */
    public b0 drawTrack(Context context, DB_Tracker tracker) {
        OsmMapSetting setting=(OsmMapSetting) SettingsStore.getInstance(context).getObject(context, "mapsetting");
        //创建polyline
        b0 osmMapLine = new b0();
        osmMapLine.Q(tracker.getTrackerId() + "");
        osmMapLine.h0().setStrokeWidth(setting == null ?
                6 : setting.getDrawTrackerLineWidth());
        osmMapLine.h0().setColor(setting == null ?
                context.getResources().getColor(R.color.tracker_line) :
                setting.getDrawTrackerLineColor());
        osmMapLine.h0().setStrokeCap(Paint.Cap.ROUND);
        //绘制轨迹线
        String strPoints = tracker.getPoints();
        DB_Points db_points=new Gson().fromJson(strPoints, DB_Points.class);
        List<GeoPoint> points = db_points.getPoints();
        osmMapLine.w0(points);
        AppState.mapView.getOverlays().add(osmMapLine);
        lineOverlays.add(osmMapLine);

        //绘制标志点
        if (points.size() != 0) {//起点样式
            // With a single point, both markers sit on the same spot.
            addPointMarker(AppState.mapView, tracker, points.get(0),
                    context.getResources().getDrawable(R.mipmap.ic_interest_map_start));
            addPointMarker(AppState.mapView, tracker, points.get(points.size() - 1),
                    context.getResources().getDrawable(R.mipmap.ic_interest_map_end));
        }
        //箭头
        e_2 arrowOverlay = TrackerOverlayHelper.getInstance().createArrowOverlay();
        List<e_2> list = new ArrayList<>();
        list.add(arrowOverlay);
        osmMapLine.v0(list);
        //设置点击事件
        osmMapLine.G0(new b0.a() {
            @Override
            public boolean a(b0 b0, MapView mapView, GeoPoint g) {
                // Taps open the detail only for trackers marked as shown.
                if (tracker.isShow()) {
                    TrackerRecorder.getInstance().showTrackerDetail(
                            (Activity_Main) context, tracker
                    );
                }
                return false;
            }
        });
        //infowindow显示轨迹名称
        showInfoWindow(AppState.mapView, osmMapLine, tracker);
        MapViewUtils.invalidateMapView(AppState.mapView);
        return osmMapLine;
    }

    //循环渲染轨迹
    public void drawTracks(Context context, List<DB_Tracker> trackers) {
        // Trackers with isShow false are skipped.
        for (DB_Tracker tracker : trackers) {
            if (tracker.isShow()) {
                drawTrack(context, tracker);
            }
        }
    }

    //查询图层，定位过去
    public boolean focusTrack(String trackerId) {
        // Stops at the first line with a matching id. It returns true even when that line's bounds
        // are null and the map does not move.
        boolean canFind = false;
        for (b0 line : lineOverlays) {
            if (line.I().equals(trackerId)) {
                canFind = true;
                BoundingBox boundingBox = line.m();
                if (boundingBox != null) {
                    AppState.mapView.p0(boundingBox, false);
                }
                break;
            }
        }
        return canFind;
    }

    /**
     * A null tracker closes the detail popup instead of opening one.
     */
    public void showTrackDetail(Activity activity, DB_Tracker tracker) {
        if (tracker != null) {
            TrackerRecorder.getInstance().showTrackerDetail(activity, tracker);
        } else {
            TrackerRecorder.getInstance().dismissDetail();
        }
    }
}
