package com.fentevel.app.utils;

import com.fentevel.app.util.CoordinateConverter;

import org.osmdroid.util.GeoPoint;

/**
 * The old layer's datum conversions, (lat, lon) in, GeoPoint out. The math is
 * util.CoordinateConverter's; only the Baidu Mercator inverse lives here.
 */
public class GPSConverterUtils {

    /** Half the circumference used by the Mercator planes, in metres. */
    private static final double MERCATOR_HALF = 20037508.34;

    private GPSConverterUtils() {}

    public static GeoPoint gcj_To_Gps84(double lat, double lon) {
        return CoordinateConverter.gcj02ToWgs84(lat, lon);
    }

    public static GeoPoint gps84_To_Gcj02(double lat, double lon) {
        return CoordinateConverter.wgs84ToGcj02(lat, lon);
    }

    public static GeoPoint gcj02_To_Bd09(double lat, double lon) {
        return CoordinateConverter.gcj02ToBd09(lat, lon);
    }

    public static GeoPoint bd09_To_Gcj02(double lat, double lon) {
        return CoordinateConverter.bd09ToGcj02(lat, lon);
    }

    public static GeoPoint bd09_To_Gps84(double lat, double lon) {
        return CoordinateConverter.bd09ToWgs84(lat, lon);
    }

    /**
     * Baidu Mercator metres (x east, y north) to BD-09 degrees, {lon, lat}. This is the inverse
     * of the spherical Mercator projection; Baidu's own plane departs from it slightly, so the
     * result is a close approximation.
     */
    public static double[] Mercator2BD09(double x, double y) {
        double lon = x / MERCATOR_HALF * 180.0;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / MERCATOR_HALF * Math.PI)) - Math.PI / 2);
        return new double[]{lon, lat};
    }
}
