/*
 * Draws stored tracks as polylines on the shared map view Global.osmMapView and removes them
 * again. One instance keeps every line it adds in trackerLines, so clear() takes off exactly those
 * overlays. Tracks read from TrackerSpHelper get a title window whose tap opens the detail popup.
 * Tracker objects passed in instead get a tap listener on the line itself. Both paths open popups
 * through TrackerEngine, and only tracks whose isShow() is true are drawn.
 */
package com.fentevel.app.engine.tracker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.bean.TrackerNativeBeanNew;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.TrackerSpHelper;
import com.fentevel.app.utils.NavigationUtils;
import com.fentevel.app.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.milestones.MilestoneManager;

public class TrackerDrawHelper {

    private TrackerDrawHelper(){

    }

    private static TrackerDrawHelper trackerDrawHelper = new TrackerDrawHelper();

    public static TrackerDrawHelper getInstance(){
        return trackerDrawHelper;
    }

    /**
     * Holds every polyline added by draw or drawNew. Overlays added elsewhere are not listed here,
     * so clear leaves them in place.
     */
    ArrayList<Polyline> trackerLines = new ArrayList<>();

    /**
     * Appends lines without removing earlier ones, so calling it twice without clear() stacks
     * duplicate overlays. It returns quietly when nothing is stored.
     */
    public void drawTrackerLine(Context context){

        TrackerNativeBeanNew trackerJson = TrackerSpHelper.getInstance().getNativeTrackerJson(context);

        if(trackerJson == null || trackerJson.getTrackers() == null || trackerJson.getTrackers().size() ==0){
            return;
        }

        for(TrackerNativeBeanNew.Tracker tracker : trackerJson.getTrackers()){
            if(tracker.isShow()){
                draw(context,tracker);
            }
        }

    }

    private void draw(Context context,TrackerNativeBeanNew.Tracker tracker){

        // Styling is read on each draw. With no saved settings, the width falls back to 6 and the
        // colour to R.color.tracker_line.
        MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(context).getObject(context, "mapsetting");
        Polyline line = new Polyline();
        line.getOutlinePaint().setStrokeWidth(   mapSettingBean==null? 6 :   mapSettingBean.getDrawTrackerLineWidth() );
        line.getOutlinePaint().setColor( mapSettingBean==null?  context.getResources().getColor(R.color.tracker_line): mapSettingBean.getDrawTrackerLineColor() );

        line.setPoints(tracker.getPoints());
        // Global.osmMapView must already be set. The line is recorded so that clear() can remove
        // it.
        Global.osmMapView.getOverlays().add(line);
        trackerLines.add(line);

        MilestoneManager milestoneManager = NavigationUtils.getInstance().getHalfKilometerManager();
        List<MilestoneManager> halfKiloMeter = new ArrayList<>();
        halfKiloMeter.add(milestoneManager);
        // setMilestoneManagers takes a list, so the single manager from NavigationUtils is wrapped
        // in a one-element list.
        line.setMilestoneManagers(halfKiloMeter);

        // 显示轨迹标题
        if (!TextUtils.isEmpty(tracker.getTitle())) {
            // The title window appears only for a non-empty title. Its view is filled here once,
            // so onOpen and onClose do nothing.
            View tracker_view = View.inflate(context, R.layout.infowindow_tracker, null);
            TextView tv_title = tracker_view.findViewById(R.id.tv_tracker_title);
            ImageView iv_delete = tracker_view.findViewById(R.id.iv_delete);
            tv_title.setText(tracker.getTitle());
            InfoWindow mapViewInfoWindow = new InfoWindow(tracker_view, Global.osmMapView) {
                @Override
                public void onOpen(Object item) {

                }
                @Override
                public void onClose() {

                }
            };
            tracker_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the detail popup only while the track is still shown. context
                    // must be a MainActivity, or the cast throws.
                    if (tracker.isShow()) {
                        TrackerEngine.getInstance().showTrackerDetailPopu((MainActivity) context, tracker);
                    }
                }
            });
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes only this title window; the line stays on the map.
                    mapViewInfoWindow.close();
                }
            });
            line.setInfoWindow(mapViewInfoWindow);
            line.showInfoWindow();
        }

        Global.osmMapView.invalidate();
    }

    //清除
    public void clear(){
        // With nothing drawn, returns without invalidating the map.
        if(trackerLines.size()==0){
            return;
        }
        // InfoWindows are views on the map view rather than overlays, so each one is closed before
        // the lines leave the overlay list.
        for(Polyline polyline : trackerLines){
            polyline.closeInfoWindow();
        }

        Global.osmMapView.getOverlays().removeAll(trackerLines);
        trackerLines.clear();
        Global.osmMapView.invalidate();
    }

    // 显示轨迹详细信息
    public void showTrackerDetail(Activity context,boolean showPopu, long trackerId){
        // Any request other than showing a real id closes the popup. Otherwise, each stored track
        // with a matching id opens one.
        if(showPopu && trackerId != -1){
            TrackerNativeBeanNew trackerJson = TrackerSpHelper.getInstance().getNativeTrackerJson(context);

            if(trackerJson == null || trackerJson.getTrackers() == null || trackerJson.getTrackers().size() ==0){
                return;
            }

            for(TrackerNativeBeanNew.Tracker tracker : trackerJson.getTrackers() ){

                if(trackerId == tracker.getId()){
                    TrackerEngine.getInstance().showTrackerDetailPopu(context,tracker);
                }
            }
        }else {
            TrackerEngine.getInstance().closeTrackerDetailPopu();
        }
    }

    /**
     * trackers must be non-null. Like drawTrackerLine, this does not clear earlier lines first.
     */
    public void drawTrackerLineNew(Context context,  List<Tracker> trackers){
        for (Tracker  tracker : trackers){
            if (tracker.isShow()){
                drawNew(context,tracker);
            }
        }
    }

    /**
     * Uses the same styling and milestones as draw, but adds no title window.
     */
    public void drawNew(Context context, Tracker tracker){
        MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(context).getObject(context, "mapsetting");
        Polyline line = new Polyline();
        line.getOutlinePaint().setStrokeWidth(   mapSettingBean==null? 6 :   mapSettingBean.getDrawTrackerLineWidth() );
        line.getOutlinePaint().setColor( mapSettingBean==null?  context.getResources().getColor(R.color.tracker_line): mapSettingBean.getDrawTrackerLineColor() );
        line.setPoints(tracker.getPoints());
        Global.osmMapView.getOverlays().add(line);
        trackerLines.add(line);

        MilestoneManager milestoneManager = NavigationUtils.getInstance().getHalfKilometerManager();
        List<MilestoneManager> halfKiloMeter = new ArrayList<>();
        halfKiloMeter.add(milestoneManager);
        line.setMilestoneManagers(halfKiloMeter);

        // Tapping the line itself opens the detail popup. Returning false leaves the tap
        // unconsumed for other overlays.
        line.setOnClickListener(new Polyline.OnClickListener() {
            @Override
            public boolean onClick(Polyline polyline, MapView mapView, GeoPoint eventPos) {
                if (tracker.isShow()) {
                    TrackerEngine.getInstance().showTrackerDetailPopuNew((MainActivity) context, tracker);
                }
                return false;
            }
        });

        Global.osmMapView.invalidate();
    }

    public void showTrackerDetailNew(Activity activity,  Tracker tracker){

        // A null tracker closes the popup instead of opening one.
        if (tracker != null){
            TrackerEngine.getInstance().showTrackerDetailPopuNew(activity, tracker);
        }else {
            TrackerEngine.getInstance().closeTrackerDetailPopu();
        }
    }
}
