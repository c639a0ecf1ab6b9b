/*
 * Draws the user's position on an osmdroid map as an accuracy circle and a rotated direction
 * arrow, and drives the map and compass widgets from compass readings. Construction needs a
 * non-null orientation provider, then registers a location listener and starts the shared
 * CompassManager. Position, accuracy and rotation are read from static AppState fields, not from
 * callback arguments: the location callbacks and draw copy AppState into lastLocation.
 * onAzimuthChanged writes AppState.rotationDegrees, which drawMyLocation uses to rotate the arrow,
 * and also rotates the compass views, sets the map orientation and updates the direction label.
 */
package com.fentevel.app.map.overlay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.fentevel.app.config.AppState;
import com.fentevel.app.cache.CompassManager;
import com.fentevel.app.map.location.AmapLocator;
import com.fentevel.app.map.gps.GpsLocator;
import com.fentevel.app.util.LocationPermissions;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;

/**
 * 本地定位图层的基础上增加方向配置
 *
 */
public class LocationOrientationOverlay extends BaseLocationOverlay implements org.osmdroid.views.overlay.IOverlayMenuProvider, org.osmdroid.views.overlay.compass.IOrientationConsumer {

    /**
     * 方向传感器选项
     */
    public org.osmdroid.views.overlay.compass.IOrientationProvider orientationProvider;

    /**
     * onDetach() sets lock and bounds to null, so any use of them after detach throws
     * NullPointerException.
     */
    private Object lock = new Object();
    private Rect bounds = new Rect();
    private Point screenPoint = new Point();
    private GeoPoint geoPoint = new GeoPoint(0, 0);
    /**
     * The map this overlay belongs to; it supplies the context for locator and compass setup and
     * is invalidated to trigger redraws.
     */
    private MapView mapView;
    private Handler handler;
    /**
     * Holds the latest AppState position; it is created on the first callback or draw and
     * afterwards only updated in place.
     */
    Location lastLocation;

    /**
     * 构造方法  启用指南针
     */
    public LocationOrientationOverlay(MapView mapView, org.osmdroid.views.overlay.compass.IOrientationProvider orientationProvider) {
        super(mapView);
        this.mapView = mapView;
        this.handler = new Handler(Looper.getMainLooper());
        // Runs first so that a null provider throws before any location or compass listener is
        // registered.
        setOrientationProvider2(orientationProvider);
        initLocationSource(); // 定位初始化
        startCompass(mapView); // 指南针初始化
    }

    /**
     * 位置变化监听
     */
    private void initLocationSource() {
        Context context = mapView.getContext();
        // With location permission the AMap locator feeds updates; without it the GPS locator is
        // used instead.
        if (LocationPermissions.hasPermission(context)) {
            AmapLocator locator = AmapLocator.getInstance(context);
            locator.setListener(new AmapLocator.LocationCallback() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Ignores the AMap fix passed in and copies the AppState coordinates; unlike
                    // the GPS callback it does not invalidate the map, so the new position appears
                    // on the next redraw.
                    if (lastLocation == null) {
                        lastLocation = new Location("current");
                        lastLocation.setLatitude(AppState.latitude);
                        lastLocation.setLongitude(AppState.longitude);
                    } else {
                        lastLocation.setLatitude(AppState.latitude);
                        lastLocation.setLongitude(AppState.longitude);
                    }
                }

                @Override
                public void onError(int errorCode, String description) {
                }
            });
        } else {
            //初始化GPS定位
            GpsLocator.getInstance().setCallback(new GpsLocator.GpsCallback() {
                @Override
                public void onLocated(double lat, double lon, double acc) {
                    if (lastLocation == null) {
                        lastLocation = new Location("current");
                        lastLocation.setLatitude(AppState.latitude);
                        lastLocation.setLongitude(AppState.longitude);
                    } else {
                        lastLocation.setLatitude(AppState.latitude);
                        lastLocation.setLongitude(AppState.longitude);
                    }
                    // The lat, lon and acc arguments are ignored; this redraw lets draw pick up
                    // the current AppState position.
                    mapView.invalidate();
                }
            });
        }
    }

    /**
     * 指南针初始化
     */
    private void startCompass(MapView mapView) {
        // The listener forwards each azimuth to onAzimuthChanged; accuracy changes are ignored.
        CompassManager.getInstance().start(mapView.getContext(), new CompassManager.CompassListener() {
            @Override
            public void onAzimuthChanged(float azimuth) {
                LocationOrientationOverlay.this.onAzimuthChanged(azimuth);
            }

            @Override
            public void onAccuracyChanged(int accuracy) {
            }
        });
    }

    /**
     * 地图旋转
     */
    private void onAzimuthChanged(float azimuth) {

        float oldRotation = AppState.rotationDegrees;
        // Converts the azimuth to the arrow's canvas rotation with a 90 degree offset: azimuth 0
        // gives -90, azimuth 90 gives 0.
        float newRotation = azimuth - 90;

        // Only a change larger than 0.1 degrees triggers a redraw, but the new value is stored
        // either way.
        if (Math.abs(oldRotation - newRotation) > 0.1) {
            mapView.invalidate();
        }

        AppState.rotationDegrees = newRotation;
        if (AppState.ivLocationCompassFollow.getVisibility() == View.VISIBLE) {
            // 120 - (azimuth - 240) equals 360 - azimuth, so azimuth 90 turns the follow icon and
            // the map to 270 degrees; this happens only while the follow icon is visible.
            AppState.ivLocationCompassFollow.setRotation(120 - (azimuth - 240));
            AppState.mapView.setMapOrientation(120 - (azimuth - 240));
        }
        //指南针指向
        if (AppState.ivLocationCompass.getVisibility() == View.VISIBLE) {
            AppState.ivLocationCompass.setRotation(360 - azimuth);
            // 根据方位角动态更新 tvLocationDirection
            if (azimuth >= 337.5 || azimuth < 22.5) {  // 北
                AppState.tvLocationDirection.setText("北 (N)" + (int) azimuth + "°");
            } else if (azimuth >= 22.5 && azimuth < 67.5) {  // 东北
                AppState.tvLocationDirection.setText("东北 (NE)" + (int) azimuth + "°");
            } else if (azimuth >= 67.5 && azimuth < 112.5) {  // 东
                AppState.tvLocationDirection.setText("东 (E)" + (int) azimuth + "°");
            } else if (azimuth >= 112.5 && azimuth < 157.5) {  // 东南
                AppState.tvLocationDirection.setText("东南 (SE)" + (int) azimuth + "°");
            } else if (azimuth >= 157.5 && azimuth < 202.5) {  // 南
                AppState.tvLocationDirection.setText("南 (S)" + (int) azimuth + "°");
            } else if (azimuth >= 202.5 && azimuth < 247.5) {  // 西南
                AppState.tvLocationDirection.setText("西南 (SW)" + (int) azimuth + "°");
            } else if (azimuth >= 247.5 && azimuth < 292.5) {  // 西
                AppState.tvLocationDirection.setText("西 (W)" + (int) azimuth + "°");
            } else if (azimuth >= 292.5 && azimuth < 337.5) {  // 西北
                AppState.tvLocationDirection.setText("西北 (NW)" + (int) azimuth + "°");
            }
        }

    }

    @Override
    protected void drawMyLocation(Canvas canvas, org.osmdroid.views.Projection projection, Location myLocation) {
        // The screen position comes from AppState rather than from myLocation's coordinates;
        // geoPoint and screenPoint are reused on every draw.
        geoPoint.setCoords(AppState.latitude, AppState.longitude);
        projection.toPixels(geoPoint, screenPoint);

        // 绘制定位精度圈
        if (mDrawAccuracyEnabled) {
            // Radius in pixels is the accuracy in meters divided by meters per pixel at this
            // latitude and zoom; e.g. 30 m accuracy at 1.5 m per pixel gives 20 px.
            float radius = myLocation.getAccuracy() / (float) TileSystem.GroundResolution(myLocation.getLatitude(), projection.getZoomLevel());
            // The fill at alpha 50 and the outline at alpha 150 share paint mCirclePaint, which stays in
            // STROKE at alpha 150 afterwards.
            mCirclePaint.setAlpha(50);
            mCirclePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(screenPoint.x, screenPoint.y, radius, mCirclePaint);
            mCirclePaint.setAlpha(150);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(screenPoint.x, screenPoint.y, radius, mCirclePaint);
        }

        // Both branches rotate the canvas by AppState.rotationDegrees around the position and draw
        // the arrow 10 px right of center; save and restore keep the rotation from affecting later
        // drawing.
        if (myLocation.hasBearing()) {
            canvas.save();
            canvas.rotate(AppState.rotationDegrees, screenPoint.x, screenPoint.y);
            canvas.drawBitmap(mDirectionArrowBitmap, screenPoint.x + 10 - mDirectionArrowCenterX,
                    screenPoint.y - mDirectionArrowCenterY, mPaint);
            canvas.restore();
        } else {
            canvas.save();
            canvas.rotate(AppState.rotationDegrees, screenPoint.x, screenPoint.y);
            canvas.drawBitmap(mDirectionArrowBitmap, screenPoint.x + 10 - mDirectionArrowCenterX,
                    screenPoint.y - mDirectionArrowCenterY, mPaint);
            canvas.restore();
        }

    }

    /**
     * Provider events are not used here; heading updates arrive through the CompassManager
     * listener instead.
     */
    @Override
    public void onOrientationChanged(float aAzimuth, org.osmdroid.views.overlay.compass.IOrientationProvider aOrientationProvider) {
    }

    public void stopOrientation() {
        // Stops only the orientation provider; this does not stop the CompassManager listener
        // started in the constructor.
        if (orientationProvider != null) {
            orientationProvider.stopOrientationProvider();
        }
    }

    @Override
    public void draw(Canvas canvas, org.osmdroid.views.Projection projection) {
        // Refreshes lastLocation from AppState, including accuracy, on every frame, so the circle
        // and arrow use the current shared values.
        super.draw(canvas, projection);
        if (lastLocation == null) {
            lastLocation = new Location("current");
            lastLocation.setLatitude(AppState.latitude);
            lastLocation.setLongitude(AppState.longitude);
            lastLocation.setAccuracy(AppState.locationAccuracy);
        } else {
            lastLocation.setLatitude(AppState.latitude);
            lastLocation.setLongitude(AppState.longitude);
            lastLocation.setAccuracy(AppState.locationAccuracy);

        }

        if (lastLocation != null) {
            drawMyLocation(canvas, projection, lastLocation);
        }
    }

    /**
     * 使用当前的方向传感器开启方向监听
     *
     * @return true if orientation is enabled
     */
    public boolean enableOrientation() {
        // Restarts with the current provider, which is non-null once the constructor has run.
        return startOrientation(orientationProvider);
    }

    /**
     * use a specific Orientation Provider to enable orientation events.<br/>
     *
     * @param aOrientationProvider the orientation provider to use
     * @return true if orientation is enabled
     */
    public boolean startOrientation(org.osmdroid.views.overlay.compass.IOrientationProvider aOrientationProvider) {
        setOrientationProvider2(aOrientationProvider);
        // The provider is replaced before startOrientationProvider(this) runs, so a null argument throws before anything
        // is registered.
        return orientationProvider.startOrientationProvider(this);
    }

    /**
     * 设置方向传感器，为空时抛出异常
     */
    public void setOrientationProvider2(org.osmdroid.views.overlay.compass.IOrientationProvider aOrientationProvider)
            throws RuntimeException {
        // A null provider is rejected here, so later calls on orientationProvider can dereference
        // it without their own checks.
        if (aOrientationProvider == null) {
            throw new RuntimeException("You must pass an IOrientationProvider to setOrientationProvider()");
        } else {
            orientationProvider = aOrientationProvider;
        }
    }

    @Override
    public void onDetach(MapView aMapView) {
        super.onDetach(aMapView);

        lock = null;
        bounds = null;
    }
}
