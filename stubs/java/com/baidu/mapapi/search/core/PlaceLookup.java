// Stand-in for the Baidu search SDK: offline helpers of the search stand-ins (BD-09/GCJ-02, distances, the shared place list).
package com.baidu.mapapi.search.core;

import com.amap.api.services.help.Places;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PlaceLookup {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private PlaceLookup() {
    }

    public static LatLng gcj02ToBd09(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /** Returns {latitude, longitude} in GCJ-02. */
    public static double[] bd09ToGcj02(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    public static LatLng toBd09(Places.Place place) {
        return gcj02ToBd09(place.latitude, place.longitude);
    }

    /** The nearest listed place within maxMetres of a BD-09 point, or null. */
    public static Places.Place nearest(LatLng bd, double maxMetres) {
        double[] gcj = bd09ToGcj02(bd);
        return Places.nearest(gcj[0], gcj[1], maxMetres);
    }

    public static List<Places.Place> search(String keyword, String city) {
        return Places.search(keyword, city, null, null);
    }

    public static double distance(LatLng a, LatLng b) {
        return Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /** Bearing from a to b in whole degrees clockwise from north (0..359). */
    public static int bearing(LatLng a, LatLng b) {
        double p1 = Math.toRadians(a.latitude);
        double p2 = Math.toRadians(b.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLon) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dLon);
        return (int) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    public static String directionName(int bearing) {
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) (((bearing + 22.5) % 360) / 45)];
    }
}
