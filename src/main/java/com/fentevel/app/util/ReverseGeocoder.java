/*
 * reverseGeocode takes the application context and a main-looper Handler, runs lookUp on
 * TaskExecutor and posts its result back through the Handler. lookUp converts the point with
 * CoordinateConverter.fromCoords, asks the Geocoder for one result and joins its address lines.
 * lookUp catches every exception and returns "" or a built string, so the callback never gets
 * null.
 */
package com.fentevel.app.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import org.osmdroid.util.GeoPoint;

import java.util.List;
import java.util.Locale;

/**
 * The address of a point (in the current map's datum) from the platform Geocoder, looked up off
 * the main thread; the callback runs on the main thread with the address, or "" when none is
 * found or no geocoder is available.
 */
public class ReverseGeocoder {

    private ReverseGeocoder() {}

    public static void reverseGeocode(Context context, final double lat, final double lon,
                                      final ReverseGeocodeCallback callback) {
        // The worker keeps the application context, not the caller's, for as long as the lookup
        // runs.
        final Context appContext = context.getApplicationContext();
        // Bound to the main looper, so the callback lands there whatever thread calls this.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String address = lookUp(appContext, lat, lon);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onAddressResolved(address);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static String lookUp(Context context, double lat, double lon) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        // The platform Geocoder takes WGS-84 degrees, so the point is converted first.
        GeoPoint wgs = CoordinateConverter.fromCoords(lat, lon);
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(wgs.getLatitude(), wgs.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return "";
            }
            Address address = list.get(0);
            StringBuilder sb = new StringBuilder();
            // Address lines are joined with no separator; a maximum index of -1 means no lines and
            // skips the loop.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (address.getAddressLine(i) != null) {
                    sb.append(address.getAddressLine(i));
                }
            }
            // The feature name is used only when no address line was found.
            if (sb.length() == 0 && address.getFeatureName() != null) {
                sb.append(address.getFeatureName());
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public interface ReverseGeocodeCallback {
        void onAddressResolved(String address);
    }
}
