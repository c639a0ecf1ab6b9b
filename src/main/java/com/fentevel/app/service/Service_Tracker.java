/*
 * Foreground service that draws a travel track on the shared map from AMap location updates and
 * keeps the bound screen's distance labels current. onCreate creates the binder, starts the
 * foreground notification and registers the location listener. A bound screen hands in its labels
 * and tracking flag through TrackerBinder.setViews. Each accurate fix, while tracking is on and a
 * record is started, extends a blue polyline whose length is shown in m or km; stopTracking
 * removes that line and resets the weak-signal warning.
 */
package com.fentevel.app.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.map.location.AmapLocator;
import com.fentevel.app.helper.TrackerNotificationManager;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.config.AppState;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

public class Service_Tracker extends Service {


    private TextView distanceText; // 距离显示
    private TextView unitText;
    private boolean bound;
    private Polyline trackLine;
    private boolean tracking;
    /**
     * True until the first fix after start or after stopTracking has been handled, which limits
     * the weak-signal warning to that first fix.
     */
    private boolean waitingFirstFix = true;
    private TrackerBinder binder;

    public boolean isBound() {
        return bound;
    }

    public class TrackerBinder extends Binder {
        public Service_Tracker getService() {
            return Service_Tracker.this;
        }

        /**
         * The location listener writes to these labels whenever tracking is true, so they must be
         * handed in together with the flag.
         */
        public void setViews(TextView distanceText, TextView unitText, boolean tracking) {
            Service_Tracker.this.distanceText = distanceText;
            Service_Tracker.this.unitText = unitText;
            Service_Tracker.this.tracking = tracking;
        }

        public void release() {
        }
    }
    /**
     * The polyline is created on the first point and added to the map's overlays. stopTracking
     * sets it back to null, so the next fix starts a new line.
     */
    private void drawTrack(GeoPoint location) {
        if (trackLine == null && AppState.mapView != null) {
            trackLine = new Polyline();
            trackLine.getOutlinePaint().setStrokeWidth(6);
            trackLine.getOutlinePaint().setColor(Color.BLUE);
            trackLine.addPoint(location);
            AppState.mapView.getOverlays().add(trackLine);
        }
        trackLine.addPoint(location);
    }
    /**
     * Length in metres from osmdroid's Polyline.getDistance, or 0 when no line exists.
     */
    public double getTrackLength() {
        if (trackLine != null) {
            return trackLine.getDistance();
        }
        return 0;
    }
    private void startLocationUpdates() {
        AmapLocator.getInstance(this).setListener(new AmapLocator.LocationCallback() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                float accuracy = aMapLocation.getAccuracy();
                double longitude=aMapLocation.getLongitude();
                double latitude=aMapLocation.getLatitude();
                // Coordinates are converted only when the map projection equals
                // AppState.geoProjection; otherwise the AMap values are used as given.
                if(AppState.mapProjection.equals(AppState.geoProjection)){
                    GeoPoint g = CoordinateConverter.convert(latitude,longitude);
                    latitude=g.getLatitude();
                    longitude=g.getLongitude();
                }
                if (tracking&& AppState.travelRecordStarted) {
                    // A fix is drawn only when its accuracy value is under 35; otherwise it is
                    // dropped. A weak fix shows the GPS status layout and a toast only while
                    // waitingFirstFix is still true.
                    if (accuracy < 35) {
                        AppState.gpsStatusLayout.setVisibility(View.GONE);
                        GeoPoint location = new GeoPoint(latitude, longitude);
                        drawTrack(location);
                        waitingFirstFix = false;
                        double track_length = getTrackLength();
                        // Only a length strictly above 1000 m switches to km: 1534.2 m shows 1.53
                        // km, while exactly 1000 m shows 1000.00 m.
                        if (track_length > 1000) {
                            distanceText.setText(String.format("%.2f", track_length / 1000));
                            unitText.setText("里程(km)");
                        } else {
                            distanceText.setText(String.format("%.2f", track_length));
                            unitText.setText("里程(m)");
                        }
                        // The map follows the newest point only while AppState.locationEnabled is
                        // set.
                        if (AppState.locationEnabled) {
                            AppState.mapView.getController().animateTo(location);
                        }
                    } else {
                        if (waitingFirstFix) {
                            waitingFirstFix = false;
                            AppState.gpsStatusLayout.setVisibility(View.VISIBLE);
                            ToastUtil.showToastTextLong(Service_Tracker.this, "当前GPS信号弱,无法准确定位!");
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

    }
    /**
     * Invalidates the map so the removed line disappears at once, then resets waitingFirstFix so
     * that the next weak first fix warns again.
     */
    public void stopTracking() {
        if (trackLine != null && AppState.mapView != null) {
            AppState.mapView.getOverlays().remove(trackLine);
            MapViewUtils.invalidateMapView(AppState.mapView);
            trackLine = null;
        }
        waitingFirstFix = true;
        AppState.gpsStatusLayout.setVisibility(View.GONE);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        bound = false;
        return binder!=null?binder:null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = true;
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder=new TrackerBinder();
        TrackerNotificationManager.getInstance().startForegroundNotification(this);
        // 初始化位置更新（确保定位在服务中持续运行）
        startLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Polyline getTrackLine() {
        return trackLine;
    }
}
