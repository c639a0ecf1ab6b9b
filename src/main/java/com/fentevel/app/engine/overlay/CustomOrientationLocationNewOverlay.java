/*
 * Draws the user's position and heading on the map from shared Global state rather than from the
 * fixes it receives. At construction it registers one location source: the network listener when
 * the network check passes, otherwise the GPS engine. Each callback copies
 * Global.latitude/longitude into currentLocation and invalidates the map. Orientation readings
 * pass through invalidateCompass, which updates Global.bearing, rotates the compass views and map,
 * and sets the direction text. draw then paints the accuracy circle and an arrow rotated by
 * Global.bearing. Orientation updates begin only after enableFollowOrientation, and onDetach
 * unregisters whichever location source was registered.
 */
package com.fentevel.app.engine.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fentevel.app.baidu.LocationUtils;
import com.fentevel.app.baidu.MyLocationListener;
import com.fentevel.app.engine.gps.GpsEngine;
import com.fentevel.app.global.Global;
import com.fentevel.app.map.overlay2.BaseLocationOverlay;
import com.fentevel.app.utils.NetCheckUtil;

import java.util.LinkedList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.IOverlayMenuProvider;
import org.osmdroid.views.overlay.compass.IOrientationConsumer;
import org.osmdroid.views.overlay.compass.IOrientationProvider;

/**
 * 重写自定义 用户当前位置 图层，增加监听 位置和方向变化 事件
 */
public class CustomOrientationLocationNewOverlay extends BaseLocationOverlay implements IOverlayMenuProvider, IOrientationConsumer {
    private final LinkedList<Runnable> mRunOnFirstFix = new LinkedList<Runnable>();
    private Object mHandlerToken = new Object();
    private Rect mMyLocationPreviousRect = new Rect();
    private int mLastRenderLag = 500;
    private Handler mHandler;
    protected long mLastRender = 0;
    public IOrientationProvider mOrientationProvider;
    /**
     * Used for the network check, for invalidate calls from callbacks and for compass redraws.
     */
    private MapView mMapView;
    /**
     * Reused on every draw to hold the projected screen pixel of the user position.
     */
    private Point mDrawPixel = new Point();
    private GeoPoint mGeoPoint = new GeoPoint(0, 0);
    /**
     * This field and mGpsListenerRegistered record which source got a callback, so onDetach clears
     * only that one.
     */
    private MyLocationListener mNetLocationListener;
    private boolean mGpsListenerRegistered;

    /*
     *根据地图坐标绘制
     */
    Location currentLocation;

    /**
     * The provider must be non-null, or setOrientationProvider throws. The provider is stored but
     * not started here. Location listening is registered immediately.
     */
    public CustomOrientationLocationNewOverlay(MapView mapView, final IOrientationProvider provider) {
        super(mapView);
        mMapView = mapView;
        mHandler = new Handler(Looper.getMainLooper());
        setOrientationProvider(provider);
        initLocationChangeDate();
    }

    @Override
    public void onDetach(MapView mapView) {
        super.onDetach(mapView);
        // Replaces the callback with null on the same source it was registered with.
        if (mNetLocationListener != null) {
            mNetLocationListener.setOnLocationChangedListener(null);
            mNetLocationListener = null;
        }
        if (mGpsListenerRegistered) {
            GpsEngine.getInstance().setOnLocationChangedListener(null);
            mGpsListenerRegistered = false;
        }
        mHandlerToken = null;
        mMyLocationPreviousRect = null;
    }


    /**
     * 显示方向或地图图标，取决于旋转参数的值。
     *
     * @param rotationX 当前方向角度
     */
    @Override
    public void onOrientationChanged(final float rotationX, final IOrientationProvider source) {
        // Every provider reading goes through invalidateCompass.
        invalidateCompass(rotationX);
    }

    /**
     * 创建位置改变事件监听
     */
    private void initLocationChangeDate() {
        //在线计算位置
        if (NetCheckUtil.checkNet(mMapView.getContext())) {
            // The source is chosen once, here. If the network is up but no listener is returned,
            // no location source is registered at all and GPS is not tried.
            MyLocationListener listener = LocationUtils.getMyLocationListener();
            if (listener != null) {
                mNetLocationListener = listener;
                listener.setOnLocationChangedListener(new MyLocationListener.LocationChangedListener() {
                    @Override
                    public void onLocationChanged(double latitude, double longitude, double radius) {
                        // The callback arguments are not used; the position is read from Global.
                        if (currentLocation == null) {
                            currentLocation = new Location("current");
                            currentLocation.setLatitude(Global.latitude);
                            currentLocation.setLongitude(Global.longitude);
                        } else {
                            currentLocation.setLatitude(Global.latitude);
                            currentLocation.setLongitude(Global.longitude);
                        }
                        mMapView.invalidate();
                    }
                });
            }
        } else {
            //gps离线定位
            mGpsListenerRegistered = true;
            // The flag is set even if registration later fails, so onDetach will still clear the
            // GPS callback.
            GpsEngine.getInstance().setOnLocationChangedListener(new GpsEngine.LocationChangedListener() {
                @Override
                public void onLocationChanged(double latitude, double longitude, double accuracy) {
                    if (currentLocation == null) {
                        currentLocation = new Location("current");
                        currentLocation.setLatitude(Global.latitude);
                        currentLocation.setLongitude(Global.longitude);
                    } else {
                        currentLocation.setLatitude(Global.latitude);
                        currentLocation.setLongitude(Global.longitude);
                    }
                    mMapView.invalidate();
                }
            });
        }

    }

    private void invalidateCompass(final float rotationX) {

        // only redraw when the bearing has actually changed
        float lastBearing = Global.bearing;
        // The stored bearing is offset by -90 degrees; for example, rotationX 100 gives 10.
        float newBearing = rotationX - 90.0f;
        // The map redraws only when the bearing moves by more than 0.1 degree. Global.bearing is
        // still updated on every call.
        if (Math.abs(lastBearing - newBearing) > 0.1) {
            mMapView.invalidate();
        }
        Global.bearing = newBearing;


        if (Global.ivLocationCompassFollow.getVisibility() == View.VISIBLE) {
            // 120 - (rotationX - 240) equals 360 - rotationX; for example, rotationX 90 rotates
            // the view and map to 270.
            Global.ivLocationCompassFollow.setRotation(120 - (rotationX - 240));
            Global.osmMapView.setMapOrientation(120 - (rotationX - 240));
        }
        if (Global.ivLocationCompass.getVisibility() == View.VISIBLE) {
            Global.ivLocationCompass.setRotation(360 - rotationX); //設置反方向
            // Eight sectors of about 45 degrees each, with north split across 0–23 and 337–360.
            // For example, 100 gives "东100°". Values below 0 or at 360 and above leave the text
            // unchanged.
            if (0 <= rotationX && rotationX < 23) {
                Global.tvLocationDirection.setText("北" + (int) rotationX + "°");
            } else if (23 <= rotationX && rotationX < 68) {
                Global.tvLocationDirection.setText("东北" + (int) rotationX + "°");
            } else if (68 <= rotationX && rotationX < 112) {
                Global.tvLocationDirection.setText("东" + (int) rotationX + "°");
            } else if (112 <= rotationX && rotationX < 158) {
                Global.tvLocationDirection.setText("东南" + (int) rotationX + "°");
            } else if (158 <= rotationX && rotationX < 203) {
                Global.tvLocationDirection.setText("南" + (int) rotationX + "°");
            } else if (203 <= rotationX && rotationX < 248) {
                Global.tvLocationDirection.setText("西南" + (int) rotationX + "°");
            } else if (248 <= rotationX && rotationX < 293) {
                Global.tvLocationDirection.setText("西" + (int) rotationX + "°");
            } else if (293 <= rotationX && rotationX < 337) {
                Global.tvLocationDirection.setText("西北" + (int) rotationX + "°");
            } else if (337 <= rotationX && rotationX < 360) {
                Global.tvLocationDirection.setText("北" + (int) rotationX + "°");
            }
        }
    }

    /*
     * 绘图
     */
    @Override
    public void draw(Canvas c, Projection projection) {
        // The base overlay draws first, so the arrow and circle are painted on top of it.
        super.draw(c, projection);
        // Refreshing from Global each frame lets drawing work before any location callback has
        // fired.
        if (currentLocation == null) {
            currentLocation = new Location("current");
            currentLocation.setLatitude(Global.latitude);
            currentLocation.setLongitude(Global.longitude);
        } else {
            currentLocation.setLatitude(Global.latitude);
            currentLocation.setLongitude(Global.longitude);
        }
        if (currentLocation != null) {
            drawMyLocation(c, projection, currentLocation);
        }
    }

    /*
     * 用户坐标位置绘制
     */
    @Override
    protected void drawMyLocation(Canvas canvas, Projection pj,
                                  Location lastFix) {
        // The position comes from Global. lastFix only supplies the accuracy, the latitude for
        // ground resolution and hasBearing.
        mGeoPoint.setCoords(Global.latitude, Global.longitude);
        pj.toPixels(mGeoPoint, mDrawPixel);

        // 绘制精度圈
        if (this.mDrawAccuracyEnabled) {
            // Converts metres to pixels by dividing the accuracy by the metres-per-pixel at that
            // latitude and zoom; for example, 30 m at 2 m/px gives a 15 px radius.
            final float radius = (float)
                    (lastFix.getAccuracy() / (float) TileSystem.GroundResolution(lastFix.getLatitude(),
                            pj.getZoomLevel()));
            // Fills at alpha 50 and then strokes at alpha 150 with the same paint, which is left
            // in stroke style afterwards.
            mCirclePaint.setAlpha(50);
            mCirclePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mDrawPixel.x, mDrawPixel.y, radius, mCirclePaint);
            mCirclePaint.setAlpha(150);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(mDrawPixel.x, mDrawPixel.y, radius, mCirclePaint);
        }

        // 绘制方向箭头
        if (lastFix.hasBearing()) {
            // save/restore keeps the rotation from affecting later drawing. Both branches rotate
            // by Global.bearing around the position pixel and shift the arrow 10 px along the
            // rotated x axis.
            canvas.save();
            // Rotate the icon
            canvas.rotate(Global.bearing, mDrawPixel.x, mDrawPixel.y);

            canvas.drawBitmap(mDirectionArrowBitmap, mDrawPixel.x + 10
                            - mDirectionArrowCenterX,
                    mDrawPixel.y - mDirectionArrowCenterY, this.mPaint);
            canvas.restore();
        } else {
            canvas.save();
            canvas.rotate(Global.bearing, mDrawPixel.x, mDrawPixel.y);
            canvas.drawBitmap(mDirectionArrowBitmap, mDrawPixel.x + 10
                            - mDirectionArrowCenterX,
                    mDrawPixel.y - mDirectionArrowCenterY, this.mPaint);
            canvas.restore();
        }
    }

    public void setOrientationProvider(
            final IOrientationProvider aOrientationProvider) throws RuntimeException {
        // Rejecting null here is what lets enableFollowOrientation and the constructor call the
        // provider without a check.
        if (aOrientationProvider == null) {
            throw new RuntimeException(
                    "You must pass an IOrientationProvider to setOrientationProvider()");
        }

        this.mOrientationProvider = aOrientationProvider;

    }

    public IOrientationProvider getOrientationProvider() {
        return this.mOrientationProvider;
    }

    /**
     * Sets the given orientation provider and starts it.
     *
     * @param aOrientationProvider original orientation provider
     * @return true on success
     */
    public boolean enableFollowOrientation(final IOrientationProvider aOrientationProvider) {
        setOrientationProvider(aOrientationProvider);
        // Returns the provider's start result; once started, the provider delivers readings to
        // onOrientationChanged.
        return mOrientationProvider.startOrientationProvider(this);
    }

    /**
     * Starts the current orientation provider.
     *
     * @return true on success
     */
    public boolean enableFollowOrientation() {
        return enableFollowOrientation(this.mOrientationProvider);
    }

    /**
     * Stops the orientation provider if we are currently using one.
     */
    public void disableFollowOrientation() {
        if (this.mOrientationProvider != null) {
            // After stopping, no further readings reach invalidateCompass, so the compass views
            // keep their last rotation.
            this.mOrientationProvider.stopOrientationProvider();
        }
    }
}
