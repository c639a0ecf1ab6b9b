/*
 * Draws saved tracks on the shared osmdroid map in AppState.mapView and keeps track of what it
 * added, so those overlays can be removed or focused later. drawTrack parses a track's JSON point
 * list and adds a styled polyline with direction arrows, start and end markers and a title info
 * window. It stores the line in lineOverlays and the markers in trackOverlays. clearOverlays
 * removes what those two lists hold, and focusTrack searches lineOverlays by track id. Taps on
 * lines and markers open the detail popup through the TrackerRecorder singleton.
 */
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
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.milestones.MilestoneManager;
import org.osmdroid.views.overlay.Marker;

public class TrackOverlayManager {
    /**
     * This is an eagerly created static instance, so every caller shares the same overlay lists.
     */
    private static TrackOverlayManager INSTANCE = new TrackOverlayManager();

    //Tracker的点位样式
    private Marker overlay;
    /**
     * Holds the start and end markers of every drawn track; clearOverlays removes them together.
     */
    private List<Marker> trackOverlays = new ArrayList<>();

    private TrackOverlayManager() {
    }

    /**
     * Adds one marker with the given icon and registers it in trackOverlays; a null map view adds
     * nothing. Tapping the marker casts the map's context to Activity_Main, so the map has to live
     * in that activity.
     */
    private void addPointMarker(MapView mapView, DB_Tracker db_Tracker, GeoPoint point, Drawable start) {
        if (mapView != null) {
            overlay = new Marker(mapView);
            overlay.setPosition(point);
            //点位显示标志
            overlay.setIcon(start);
            mapView.getOverlays().add(overlay);
            trackOverlays.add(overlay);

            overlay.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView view) {
                    //查看轨迹详情
                    TrackerRecorder.getInstance()
                            .showTrackerDetail((Activity_Main) mapView.getContext(), db_Tracker);
                    // Returning true consumes the tap, so osmdroid skips its default marker
                    // handling.
                    return true;
                }
            });
        }
    }

    public static TrackOverlayManager getInstance() {
        return INSTANCE;
    }

    //轨迹信息窗口
    private void showInfoWindow(MapView mapView, Polyline polyline, DB_Tracker tracker) {
        //infowindow
        View view = View.inflate(mapView.getContext(), R.layout.infowindow_quick_point, null);
        // The quick-point info window layout is reused here, and its altitude text view carries
        // the track title.
        TextView titleView = view.findViewById(R.id.altitude);
        titleView.setText(tracker.getTitle());
        titleView.setTextColor(Color.WHITE);
        // The open and close overrides are empty because the window only displays the title.
        InfoWindow infoWindow = new InfoWindow(view, mapView) {
            @Override
            public void onClose() {
            }

            @Override
            public void onOpen(Object o) {

            }
        };
        //定位线中心点
        polyline.setInfoWindowLocation(polyline.getBounds().getCenter());
        // The window is anchored at the centre of the line's bounds, which is set just above, not
        // at a tapped point.
        polyline.setInfoWindow(infoWindow);
        polyline.showInfoWindow();
    }

    //清除线图层
    public void clearOverlays() {
        // Info windows are closed before their lines are removed, so none stays on screen without
        // its line.
        if (lineOverlays.size() != 0) {
            for (Polyline line : lineOverlays) {
                line.closeInfoWindow();
            }
            AppState.mapView.getOverlays().removeAll(lineOverlays);
            lineOverlays.clear();
            MapViewUtils.invalidateMapView(AppState.mapView);
        }
        // Markers are removed even when no lines are stored. The map is redrawn only in the line
        // branch above.
        AppState.mapView.getOverlays().removeAll(trackOverlays);
        trackOverlays.clear();
    }

    /**
     * Holds the polylines of drawn tracks, each using its track id as the overlay id, which is
     * what focusTrack matches on.
     */
    ArrayList<Polyline> lineOverlays = new ArrayList<>();

    /**
     * Adds everything to AppState.mapView, so that map has to be set before this is called.
     */
    public Polyline drawTrack(Context context, DB_Tracker tracker) {
        // Width and colour come from the settings saved under the key mapsetting. With nothing
        // stored, the width is 6 and the colour is the tracker_line resource.
        OsmMapSetting setting=(OsmMapSetting) SettingsStore.getInstance(context).getObject(context, "mapsetting");
        //创建polyline
        Polyline osmMapLine = new Polyline();
        // The id string is the track id, so that focusTrack can find this line again.
        osmMapLine.setId(tracker.getTrackerId() + "");
        osmMapLine.getOutlinePaint().setStrokeWidth(setting == null ?
                6 : setting.getDrawTrackerLineWidth());
        osmMapLine.getOutlinePaint().setColor(setting == null ?
                context.getResources().getColor(R.color.tracker_line) :
                setting.getDrawTrackerLineColor());
        osmMapLine.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
        //绘制轨迹线
        String strPoints = tracker.getPoints();
        // Points are stored as JSON of a DB_Points wrapper, the same shape saveRecord writes.
        DB_Points db_points=new Gson().fromJson(strPoints, DB_Points.class);
        List<GeoPoint> points = db_points.getPoints();
        osmMapLine.setPoints(points);
        AppState.mapView.getOverlays().add(osmMapLine);
        lineOverlays.add(osmMapLine);

        //绘制标志点
        if (points.size() != 0) {//起点样式
            // For a track with a single point, the start and end markers sit on the same spot.
            addPointMarker(AppState.mapView, tracker, points.get(0),
                    context.getResources().getDrawable(R.mipmap.ic_interest_map_start));
            addPointMarker(AppState.mapView, tracker, points.get(points.size() - 1),
                    context.getResources().getDrawable(R.mipmap.ic_interest_map_end));
        }
        //箭头
        MilestoneManager arrowOverlay = TrackerOverlayHelper.getInstance().createArrowOverlay();
        // Arrow milestones drawn along the line show its direction of travel.
        List<MilestoneManager> list = new ArrayList<>();
        list.add(arrowOverlay);
        osmMapLine.setMilestoneManagers(list);
        //设置点击事件
        osmMapLine.setOnClickListener(new Polyline.OnClickListener() {
            @Override
            public boolean onClick(Polyline polyline, MapView mapView, GeoPoint g) {
                // The detail opens only while the track's show flag is set, and the context is
                // cast to Activity_Main.
                if (tracker.isShow()) {
                    TrackerRecorder.getInstance().showTrackerDetail(
                            (Activity_Main) context, tracker
                    );
                }
                // Returning false leaves the tap unconsumed, so other overlays may still handle
                // it.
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
        // Only tracks with the show flag set are drawn. Earlier overlays stay, and the lists keep
        // growing until clearOverlays runs.
        for (DB_Tracker tracker : trackers) {
            if (tracker.isShow()) {
                drawTrack(context, tracker);
            }
        }
    }

    //查询图层，定位过去
    public boolean focusTrack(String trackerId) {
        // Returns true when a drawn line has this id. The first match wins, and the map zooms to
        // its bounds without animation; a null bounds skips the zoom.
        boolean canFind = false;
        for (Polyline line : lineOverlays) {
            if (line.getId().equals(trackerId)) {
                canFind = true;
                BoundingBox boundingBox = line.getBounds();
                if (boundingBox != null) {
                    AppState.mapView.zoomToBoundingBox(boundingBox, false);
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
