/*
 * Records a travel track on the shared osmdroid map. On creation it shows a location notification
 * and attaches a listener to the LocationUtils location listener. While recording, each reading
 * with radius under 35 extends a Polyline, updates the distance text views and can recenter the
 * map. A bound client must call TrackerBinder.setRecordStatue to supply the views and turn
 * recording on, and Global.isStartTravelRecord must also be true. clearTravelLine resets the
 * track, and onDestroy swaps in a do-nothing listener.
 */
package com.fentevel.app.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.baidu.LocationUtils;
import com.fentevel.app.baidu.MyLocationListener;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.NotificationHelper;
import com.fentevel.app.utils.ToastUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

public class TrackerService extends Service {
    private TrackerBinder mBinder;
    private Polyline travelLine;
    /**
     * Stays true until the first recorded reading after creation or clearTravelLine, which limits
     * the weak-signal warning to one per track.
     */
    private boolean isFirstPointRecord = true;
    private boolean isContinue;
    private TextView tvTravelDistance;
    private TextView tvTrackerDistanceUnit;
    /**
     * Installed in onDestroy so that later location readings no longer reach this service's
     * listener, which holds its views and map line.
     */
    private static final MyLocationListener.LocationChangedListener NO_OP_LISTENER = new MyLocationListener.LocationChangedListener() {
        @Override
        public void onLocationChanged(double lat, double lon, double radius) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new TrackerBinder();
        NotificationHelper.getInstance().showLocationNotification(TrackerService.this);
        initBaiduLocationListener();
    }

    private void initBaiduLocationListener() {
        MyLocationListener myLocationListener = LocationUtils.getMyLocationListener();
        if (myLocationListener != null) {
            myLocationListener.setOnLocationChangedListener(new MyLocationListener.LocationChangedListener() {
                @Override
                public void onLocationChanged(double lat, double lon, double radius) {
                    // isContinue is set only together with the text views in setRecordStatue, so
                    // when it is true the views passed there are in place.
                    if (isContinue && Global.isStartTravelRecord) {
                        // Readings with radius 35 or more are not drawn. The warning branch runs
                        // only while no reading has yet been handled for this track.
                        if (radius < 35) {
                            Global.rlGpsStatus.setVisibility(View.GONE);
                            GeoPoint geoPoint = new GeoPoint(lat, lon);
                            drawTravelLine(geoPoint);
                            isFirstPointRecord = false;
                            double lengt = getLineLength();
                            // Above 1000 the value is shown in kilometres with one decimal,
                            // otherwise in metres with two. For example, 1534.2 gives 1.5 km, 850
                            // gives 850.00 m, and exactly 1000 stays 1000.00 m.
                            if (lengt > 1000) {
                                tvTravelDistance.setText(String.format("%.1f", (lengt) / 1000));
                                tvTrackerDistanceUnit.setText("里程(公里)");
                            } else {
                                tvTravelDistance.setText(String.format("%.2f", (lengt)));
                                tvTrackerDistanceUnit.setText("里程(米)");
                            }
                            if (Global.isTrackerFollow) {

                                Global.osmMapView.getController().setCenter(geoPoint);
                            }
                        } else {
                            if (isFirstPointRecord) {
                                isFirstPointRecord = false;
                                Global.rlGpsStatus.setVisibility(View.VISIBLE);
                                ToastUtils.showShort(TrackerService.this, "当前GPS信号弱,无法定位!");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 绘制轨迹线
     *
     * @param geoPoint
     */
    private void drawTravelLine(GeoPoint geoPoint) {

        // The first point is added both inside this block and after it, so a new line starts with
        // two copies of that point. The line joins the map overlays only once.
        if (travelLine == null) {
            travelLine = new Polyline();
            travelLine.getOutlinePaint().setStrokeWidth(6);
            travelLine.getOutlinePaint().setColor(Color.BLUE);
            travelLine.addPoint(geoPoint);
            Global.osmMapView.getOverlays().add(travelLine);
        }
        travelLine.addPoint(geoPoint);
    }

    public Polyline getTrackerLine() {

        return travelLine;
    }

    public double getLineLength() {
        double lineLength = 0f;
        if (travelLine != null) {

            lineLength = travelLine.getDistance();
        }
        return lineLength;
    }

    /**
     * Removing and dropping the line makes the next good reading start a new Polyline. It also
     * re-arms the one-time weak-signal warning.
     */
    public void clearTravelLine() {
        if (travelLine != null) {
            Global.osmMapView.getOverlays().remove(travelLine);
            travelLine = null;
        }
        isFirstPointRecord = true;
        Global.rlGpsStatus.setVisibility(View.GONE);

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Binding clears the flag that onUnbind sets, so getIsUnbind tells whether the latest of
        // the two events was an unbind.
        isUnbing = false;
        if (mBinder != null) {
            return mBinder;
        } else {
            return null;
        }
    }

    private boolean isUnbing;

    public boolean getIsUnbind() {

        return isUnbing;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isUnbing = true;

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        MyLocationListener myLocationListener = LocationUtils.getMyLocationListener();
        if (myLocationListener != null) {
            myLocationListener.setOnLocationChangedListener(NO_OP_LISTENER);
        }
        super.onDestroy();
    }

    public class TrackerBinder extends Binder {

        public void setGpsStatus() {
        }

        public void setRecordStatue(TextView tvDistance, TextView tvUnit, boolean isContinues) {
            tvTravelDistance = tvDistance;
            tvTrackerDistanceUnit = tvUnit;
            isContinue = isContinues;
        }

        public TrackerService getService() {

            return TrackerService.this;
        }
    }
}
