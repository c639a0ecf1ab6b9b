/*
 * Tracks the device position through the platform GPS provider and publishes each fix in two ways.
 * A converted copy goes into AppState's latitude and longitude, and the raw coordinates with
 * accuracy go to an optional GpsCallback. start registers one listener at a time, replacing any
 * earlier one, and feeds it the last known fix first. setCallback may be called before or after
 * start, because each fix reads whichever callback is set at that moment.
 */
package com.fentevel.app.map.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.fentevel.app.config.AppState;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.ToastUtil;

import org.osmdroid.util.GeoPoint;

/**
 * GPS 定位管理类
 */
public class GpsLocator {
    private static GpsLocator instance = new GpsLocator();
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Read on every fix; while it is null, fixes only update AppState.
     */
    private GpsCallback callback;

    private GpsLocator() {
    }

    public static GpsLocator getInstance() {
        return instance;
    }

    /**
     * 判断 GPS 是否开启
     */
    private boolean isGpsEnabled(LocationManager lm) {
        boolean enabled = false;
        enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return enabled;
    }

    /**
     * 跳转到系统定位设置页
     */
    private void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 更新位置信息
     */
    private void dispatchLocation(Location location) {
        // A null fix, such as the one sent when the provider is disabled, changes nothing.
        // AppState gets the converted point, while the callback gets the raw latitude and
        // longitude, with the accuracy in metres passed as radius.
        if (location != null) {
            GeoPoint geoPoint = CoordinateConverter.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
            // If conversion returns null, AppState keeps its previous coordinates, but the
            // callback still fires with the raw fix.
            if (geoPoint != null) {
                AppState.latitude = geoPoint.getLatitude();
                AppState.longitude = geoPoint.getLongitude();
            }
            if (callback != null) {
                callback.onLocated(location.getLatitude(), location.getLongitude(), location.getAccuracy());
            }
        }
    }

    /**
     * 开始定位
     */
    @SuppressLint("MissingPermission")
    public void start(Context context) {
        // Unregisters the listener from a previous start, so repeated calls don't stack listeners
        // on the old manager.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // A disabled provider only prompts the user, and registration continues anyway.
            // onProviderEnabled later dispatches that provider's last known fix.
            if (!isGpsEnabled(locationManager)) {
                ToastUtil.showToastTextLong(context, "请打开GPS~");
                openGpsSettings(context);
            }
            // Publishing the cached fix first gives AppState a position before the first live
            // update arrives.
            Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            dispatchLocation(lastLocation);

            // 最短间隔2秒、最小距离8米
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    dispatchLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                    dispatchLocation(locationManager.getLastKnownLocation(provider));
                }

                @Override
                public void onProviderDisabled(String provider) {
                    dispatchLocation(null);
                }
            };
            // This call needs the location permission, and the lint check is suppressed on start,
            // so the caller must already hold the permission.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 8, locationListener);

            // Centers on AppState's coordinates, which dispatchLocation has just set from the
            // converted fix. AppState.mapView must be non-null whenever a cached fix exists.
            if (lastLocation != null) {
                //有了新位置，移动Map到定位点
                AppState.mapView.getController().setCenter(new GeoPoint(AppState.latitude, AppState.longitude));
            }
        }
    }

    public void setCallback(GpsCallback callback) {
        this.callback = callback;
    }

    public interface GpsCallback {
        void onLocated(double lat, double lng, double radius);
    }

}
