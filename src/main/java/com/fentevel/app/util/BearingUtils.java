/*
 * Computes the forward azimuth on a sphere between two MapPoints. atan2 returns -180..180 degrees,
 * which the last step shifts into the range 0 up to 360.
 */
package com.fentevel.app.util;

/**
 * The initial bearing from one point to another, in degrees clockwise from north, 0 to 360.
 */
public class BearingUtils {

    private BearingUtils() {}

    public static double bearing(MapPoint from, MapPoint to) {
        double lat1 = Math.toRadians(from.lat);
        double lat2 = Math.toRadians(to.lat);
        double dLon = Math.toRadians(to.lon - from.lon);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double deg = Math.toDegrees(Math.atan2(y, x));
        // A point due west gives -90 from atan2, so (-90 + 360) % 360 = 270.
        return (deg + 360) % 360;
    }

    public static class MapPoint {
        final double lon;
        final double lat;

        /**
         * Takes longitude before latitude.
         */
        public MapPoint(double lon, double lat) {
            this.lon = lon;
            this.lat = lat;
        }
    }
}
