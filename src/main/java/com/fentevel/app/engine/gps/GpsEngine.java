/*
 * Single shared GPS reader that keeps the app's current position in Global. getGpsLocation checks
 * the GPS provider, pushes the last known fix through updateShow, registers a listener for later
 * fixes and, when a cached fix existed, moves the map to it. updateShow stores converted
 * coordinates in Global.latitude and Global.longitude and passes the raw fix to one optional
 * LocationChangedListener.
 */
package com.fentevel.app.engine.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.util.Logger;
import com.fentevel.app.utils.ToastUtils;

import org.osmdroid.util.GeoPoint;

public class GpsEngine {

    /**
     * Created eagerly when the class loads; all callers share its manager, listener and callback.
     */
    private static GpsEngine gpsEngine = new GpsEngine();
    private LocationManager lm;
    private LocationListener gpsListener;

    /**
     * At most one callback is held; setting a new one replaces the old.
     */
    private LocationChangedListener locationChangedListener;

    private GpsEngine() {
    }

    public static GpsEngine getInstance() {
        return gpsEngine;
    }

    @SuppressLint("MissingPermission")
    public void getGpsLocation(Context mContext) {
        // The old listener is removed from the manager it was registered with, before lm is
        // reassigned, so repeated calls never stack listeners.
        if (lm != null && gpsListener != null) {
            lm.removeUpdates(gpsListener);
        }
        lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        if (lm != null) {

            // Opening settings does not stop the method; the last known fix read next may then be
            // null.
            if (!isGpsAble(lm)) {
                ToastUtils.showShort(mContext, "请打开GPS~");
                openGPS2(mContext);
            }

            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            updateShow(location);
            // Updates arrive at most every 2000 ms, and only after a move of at least 8 m. Each
            // call to getGpsLocation replaces the previously registered listener.
            gpsListener = new LocationListener() {
                // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                // Provider被enable时触发此函数，比如GPS被打开

                @Override
                public void onProviderEnabled(String provider) {

                    Location location = lm.getLastKnownLocation(provider);
                    //更新定位数据
                    updateShow(location);
                }

                // Provider被disable时触发此函数，比如GPS被关闭

                @Override
                public void onProviderDisabled(String provider) {
                    // updateShow ignores null, so disabling GPS leaves Global unchanged and fires
                    // no callback.
                    updateShow(null);
                }

                // 当坐标改变时触发此函数

                @Override
                public void onLocationChanged(Location location) {
                    updateShow(location);
                    Logger.error("========="+location.getLatitude()+","+location.getLongitude());
                }
            };
            // Later fixes are delivered to gpsListener and flow through updateShow like the
            // initial one.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 1000, 8, gpsListener);

            // animateTo reads the Global values set by updateShow just above; Global.osmMapView
            // must already exist whenever a cached fix is found.
            if (location != null) {
                Global.osmMapView.getController().animateTo(new GeoPoint(Global.latitude, Global.longitude));
            }
        }

    }

    private void updateShow(Location location) {
        if (location != null) {
            String msg = "精度：" + location.getLongitude() + "\n";
            msg += "纬度：" + location.getLatitude() + "\n";
            msg += "高度：" + location.getAltitude() + "\n";
            msg += "速度：" + location.getSpeed() + "\n";
            msg += "方向：" + location.getBearing() + "\n";
            msg += "定位精度：" + location.getAccuracy() + "\n";
            Logger.error("当前的位置信息：" + "\n" + msg);

            GeoPoint gcj= GPSConverterUtils.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            // If conversion yields null, Global keeps the previous coordinates while the callback
            // below still fires.
            if(null!=gcj){
                Global.latitude=gcj.getLatitude();
                Global.longitude=gcj.getLongitude();
            }
            if (locationChangedListener != null) {
                // The callback receives the unconverted latitude and longitude, so it can differ
                // from what Global holds; accuracy is in metres.
                locationChangedListener.onLocationChanged(location.getLatitude(), location.getLongitude(), location.getAccuracy());
            }
        }
    }

    private boolean isGpsAble(LocationManager lm) {
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? true : false;
    }

    // 打开设置界面
    private void openGPS2(Context mContext) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mContext.startActivity(intent);

    }

    /**
     * Passing null stops notifications without touching the GPS listener.
     */
    public void setOnLocationChangedListener(LocationChangedListener locationChangedListener) {
        this.locationChangedListener = locationChangedListener;
    }

    public interface LocationChangedListener {
        void onLocationChanged(double latitude, double longitude, double accuracy);
    }

}
