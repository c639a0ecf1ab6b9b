/*
 * Wraps the AMap location client as a lazily created singleton that requests continuous
 * high-accuracy fixes every 2000 ms, with address data. Each successful fix is forwarded to the
 * static LocationCallback, converted when the geographic projection is active, and written into
 * AppState along with altitude, accuracy, province, city code and country. It may also animate the
 * map once. Failed fixes go only to the callback's onError. start, stop and destroy return
 * silently when the client could not be built.
 */
package com.fentevel.app.map.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fentevel.app.config.AppState;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.Logger;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * 高德地图定位封装类
 */
public class AmapLocator implements AMapLocationListener {
    /**
     * Stays null until a locator with a working client has been built.
     */
    private static AmapLocator instance;
    /**
     * Static, so setListener on any instance replaces the single callback shared by all instances.
     */
    private static LocationCallback listener;
    private AMapLocationClient client;
    private AMapLocationClientOption clientOption;

    private AmapLocator(Context context) {
        // Any setup exception is printed and swallowed, leaving client null, and getInstance then
        // does not cache the instance.
        try {
            //初始化定位
            //初始化AMapLocationClient,并绑定监听
            client = new AMapLocationClient(context.getApplicationContext());
            //初始化AMapLocationClientOption对象
            clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setInterval(2000L);
            clientOption.setNeedAddress(true);
            // false keeps the client reporting at each interval instead of stopping after the
            // first fix.
            clientOption.setOnceLocation(false);
            client.setLocationOption(clientOption);
            client.setLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单例模式
     */
    public static AmapLocator getInstance(Context context) {
        // A locator whose client failed to build is still returned, and since it is not cached,
        // the next call tries construction again.
        if (instance == null) {
            AmapLocator locator = new AmapLocator(context);
            if (locator.client == null) {
                return locator;
            }
            instance = locator;
        }
        return instance;
    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Any non-zero getErrorCode() value is reported through onError together with
        // getErrorInfo().
        if (aMapLocation.getErrorCode() == 0) {
            // The callback receives the raw AMap fix, before any coordinate conversion below.
            if (listener != null) {
                listener.onLocationChanged(aMapLocation);
            }
            Logger.error("高德 sdk location" + ", lat --- lng :" + aMapLocation.getAccuracy());
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            float accuracy = aMapLocation.getAccuracy();
            double altitude = aMapLocation.getAltitude();
            // Conversion happens only when the map uses the geographic projection; otherwise
            // AppState keeps the coordinates exactly as AMap reports them.
            if (AppState.mapProjection.equals(AppState.geoProjection)) {
                GeoPoint geoPoint = CoordinateConverter.gcj02ToWgs84(latitude, longitude);
                latitude = geoPoint.getLatitude();
                longitude = geoPoint.getLongitude();
            }
            //重新定位时，移动Map到定位点
            if (!AppState.trackVisible && AppState.animationEnabled) {
                MapView mapView = AppState.mapView;
                if (mapView != null) {
                    mapView.getController().animateTo(new GeoPoint(latitude, longitude), 13D, 100L);
                    AppState.animationEnabled = false;
                }
            }
            AppState.latitude = latitude;
            AppState.longitude = longitude;
            AppState.altitude = altitude;
            AppState.locationAccuracy = accuracy;
            AppState.provinceName = aMapLocation.getProvince();
            try {
                // parseInt throws NumberFormatException for a null or non-numeric city code. In
                // that case the error is logged and the previous AppState.cityCode is kept, while
                // the other fields are still updated.
                AppState.cityCode = Integer.parseInt(aMapLocation.getCityCode());
            } catch (NumberFormatException e) {
                Logger.error("高德 sdk location, invalid city code: " + aMapLocation.getCityCode());
            }
            AppState.defaultCountry = aMapLocation.getCountry();
        } else {
            if (listener != null) {
                listener.onError(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 开始定位
     */
    public void start() {
        // This is a no-op when the client failed to build.
        if (client == null) {
            return;
        }
        client.startLocation();
    }

    /**
     * 获取定位客户端
     */
    public AMapLocationClient getClient() {
        return client;
    }

    /**
     * 设置定位回调
     */
    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (client == null) {
            return;
        }
        client.stopLocation();
    }

    /**
     * 销毁定位客户端
     */
    public void destroy() {
        // The singleton field is not reset here, so getInstance keeps returning this locator
        // afterwards.
        if (client == null) {
            return;
        }
        client.onDestroy();
    }

    public interface LocationCallback {
        void onLocationChanged(AMapLocation aMapLocation);

        void onError(int errorCode, String error);
    }

}
