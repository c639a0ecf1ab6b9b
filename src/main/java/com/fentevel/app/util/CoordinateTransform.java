package com.fentevel.app.util;

import org.osmdroid.util.GeoPoint;

/**
 * Datum shift between WGS-84 (GPS, "raw"/"earth" coordinates) and GCJ-02 (the offset coordinates
 * of Chinese maps, "corrected"). Points outside China are not shifted.
 */
public class CoordinateTransform {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordinateTransform() {}

    /**
     * WGS-84 → GCJ-02.
     */
    public static GeoPoint toCorrected(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new GeoPoint(lat, lon);
        }
        double[] d = delta(lat, lon);
        return new GeoPoint(lat + d[0], lon + d[1]);
    }

    /**
     * GCJ-02 → WGS-84 by one step back (error a few metres at most).
     */
    public static GeoPoint toRaw(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new GeoPoint(lat, lon);
        }
        double[] d = delta(lat, lon);
        return new GeoPoint(lat - d[0], lon - d[1]);
    }

    /**
     * GCJ-02 → WGS-84, refined until the forward shift of the result lands within about 1 cm of
     * the given point.
     */
    public static GeoPoint toEarth(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new GeoPoint(lat, lon);
        }
        double wgsLat = lat;
        double wgsLon = lon;
        for (int i = 0; i < 30; i++) {
            double[] d = delta(wgsLat, wgsLon);
            double dLat = (wgsLat + d[0]) - lat;
            double dLon = (wgsLon + d[1]) - lon;
            wgsLat -= dLat;
            wgsLon -= dLon;
            if (Math.abs(dLat) < 1e-7 && Math.abs(dLon) < 1e-7) {
                break;
            }
        }
        return new GeoPoint(wgsLat, wgsLon);
    }

    /**
     * Outside the rectangle that holds China, where no offset applies.
     */
    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * The GCJ-02 offset {dLat, dLon} in degrees at a WGS-84 point.
     */
    private static double[] delta(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
