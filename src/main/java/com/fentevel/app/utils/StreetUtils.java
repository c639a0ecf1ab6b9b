/*
 * Reports whether a street panorama exists at a point. It converts the given coordinates with
 * GPSConverterUtils.gcj_To_Gps84, then asks PanoramaRequest for that position, passing longitude
 * before latitude.
 */
package com.fentevel.app.utils;

import android.content.Context;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;

import org.osmdroid.util.GeoPoint;

public class StreetUtils {


    public static boolean hasStreetPicture(Context context, double lat, double lng) {
        GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(lat, lng);

        PanoramaRequest mRequest = PanoramaRequest.getInstance(context);

        if (mRequest.getPanoramaInfoByLatLon(geoPoint.getLongitude(), geoPoint.getLatitude()).hasStreetPano()) {
            return true;
        } else {
            return false;
        }

    }
}
