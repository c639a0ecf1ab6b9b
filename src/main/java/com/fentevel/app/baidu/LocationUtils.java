package com.fentevel.app.baidu;

import com.baidu.location.LocationClient;
import com.fentevel.app.fragment.online_fragment.OnlineMapFragment;

import org.osmdroid.views.MapView;

/**
 * Old-layer holder of the Baidu location client and its listener: the old map tab sets them up
 * and releases them; the location overlay, the tracker service and the notification read them.
 */
public class LocationUtils {

    private static LocationClient locationClient;

    private static MyLocationListener myLocationListener;

    public static void setLocation(OnlineMapFragment fragment, MapView osmMapView,
                                   com.baidu.mapapi.map.MapView baiduMapView) {
        locationClient = new LocationClient(fragment.getContext());
        myLocationListener = new MyLocationListener();
    }

    public static void recycle() {
        locationClient = null;
        myLocationListener = null;
    }

    public static LocationClient getLocationClient() {
        return locationClient;
    }

    public static MyLocationListener getMyLocationListener() {
        return myLocationListener;
    }
}
