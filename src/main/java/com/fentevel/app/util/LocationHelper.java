package com.fentevel.app.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import org.osmdroid.util.GeoPoint;

import java.util.List;
import java.util.Locale;

/**
 * The city of a GCJ-02 point from the platform Geocoder, looked up on a worker thread. The
 * callback runs on that worker thread with the city name (locality, else sub-admin or admin
 * area) and the city's postal code; both are null when nothing is found.
 */
public class LocationHelper {

    private LocationHelper() {}

    public interface CityCallback {
        void onCity(String city, String cityCode);
    }

    public static void getCityByLocation(Context context, final double lat, final double lng, final CityCallback callback) {
        final Context appContext = context.getApplicationContext();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String city = null;
                String cityCode = null;
                Address address = lookUp(appContext, lat, lng);
                if (address != null) {
                    city = address.getLocality();
                    if (city == null) {
                        city = address.getSubAdminArea();
                    }
                    if (city == null) {
                        city = address.getAdminArea();
                    }
                    cityCode = address.getPostalCode();
                }
                if (callback != null) {
                    callback.onCity(city, cityCode);
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static Address lookUp(Context context, double lat, double lng) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        GeoPoint wgs = CoordinateConverter.gcj02ToWgs84(lat, lng);
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(wgs.getLatitude(), wgs.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
