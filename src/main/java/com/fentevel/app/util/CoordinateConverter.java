package com.fentevel.app.util;

import com.fentevel.app.config.AppState;

import org.osmdroid.util.GeoPoint;

/**
 * Conversions between the datums the app meets: WGS-84 (GPS, files, maps in
 * AppState.geoProjection "EPSG:4326"), GCJ-02 (AMap, Chinese maps in AppState.webProjection
 * "EPSG:3857") and BD-09 (Baidu). All take (lat, lon) unless noted. "Map datum" below is the datum
 * of the current map, read from AppState.mapProjection. The WGS/GCJ shift itself is
 * CoordinateTransform's.
 */
public class CoordinateConverter {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordinateConverter() {}

    private static boolean mapIsWgs() {
        return AppState.geoProjection.equals(AppState.mapProjection);
    }

    public static GeoPoint wgs84ToGcj02(double lat, double lon) {
        return CoordinateTransform.toCorrected(lat, lon);
    }

    public static GeoPoint gcj02ToWgs84(double lat, double lon) {
        return CoordinateTransform.toEarth(lat, lon);
    }

    public static GeoPoint wgsToGcj(double lat, double lon) {
        return wgs84ToGcj02(lat, lon);
    }

    public static GeoPoint gcjToWgs(double lat, double lon) {
        return gcj02ToWgs84(lat, lon);
    }

    public static GeoPoint gcj02ToBd09(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new GeoPoint(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static GeoPoint toBd09(double lat, double lon) {
        return gcj02ToBd09(lat, lon);
    }

    public static GeoPoint bd09ToGcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new GeoPoint(z * Math.sin(theta), z * Math.cos(theta));
    }

    public static GeoPoint bd09ToWgs84(double lat, double lon) {
        GeoPoint gcj = bd09ToGcj02(lat, lon);
        return gcj02ToWgs84(gcj.getLatitude(), gcj.getLongitude());
    }

    public static GeoPoint wgs84ToBd09(double lat, double lon) {
        GeoPoint gcj = wgs84ToGcj02(lat, lon);
        return gcj02ToBd09(gcj.getLatitude(), gcj.getLongitude());
    }

    /**
     * A point kept for an EPSG:4326 (WGS-84) map, moved to an EPSG:3857 (GCJ-02) map.
     */
    public static GeoPoint convert4326To3857(double lat, double lon) {
        return wgs84ToGcj02(lat, lon);
    }

    /**
     * A point kept for an EPSG:3857 (GCJ-02) map, moved to an EPSG:4326 (WGS-84) map.
     */
    public static GeoPoint convert3857To4326(double lat, double lon) {
        return gcj02ToWgs84(lat, lon);
    }

    /**
     * True inside China, where GCJ-02 differs from WGS-84.
     */
    public static boolean isInsideArea(double lat, double lon) {
        return !CoordinateTransform.outOfChina(lat, lon);
    }

    /**
     * A point of the other datum (GCJ-02 on a WGS-84 map, WGS-84 on a GCJ-02 map) into the map
     * datum.
     */
    public static GeoPoint convert(double lat, double lon) {
        return mapIsWgs() ? gcj02ToWgs84(lat, lon) : wgs84ToGcj02(lat, lon);
    }

    /**
     * A WGS-84 point read from a file (shapefile, DXF) into the map datum.
     */
    public static GeoPoint convertPoint(double lat, double lon) {
        return mapIsWgs() ? new GeoPoint(lat, lon) : wgs84ToGcj02(lat, lon);
    }

    /**
     * The centre of a circle read from a file, as convertPoint.
     */
    public static GeoPoint convertCirclePoint(double lat, double lon) {
        return convertPoint(lat, lon);
    }

    /**
     * A point in the map datum into GCJ-02, for AMap services (search, routes).
     */
    public static GeoPoint toAmap(double lat, double lon) {
        return mapIsWgs() ? wgs84ToGcj02(lat, lon) : new GeoPoint(lat, lon);
    }

    /**
     * A GCJ-02 point from AMap services into the map datum.
     */
    public static GeoPoint fromAmap(double lat, double lon) {
        return mapIsWgs() ? gcj02ToWgs84(lat, lon) : new GeoPoint(lat, lon);
    }

    public static GeoPoint convertCoordinate(double lat, double lon) {
        return toAmap(lat, lon);
    }

    public static GeoPoint toGeoPoint(double lat, double lon) {
        return toAmap(lat, lon);
    }

    /**
     * As fromAmap, but longitude first.
     */
    public static GeoPoint toGeoPointCorrected(double lon, double lat) {
        return fromAmap(lat, lon);
    }

    /**
     * A point in the map datum as WGS-84, for display.
     */
    public static GeoPoint fromCoords(double lat, double lon) {
        return mapIsWgs() ? new GeoPoint(lat, lon) : gcj02ToWgs84(lat, lon);
    }

    /**
     * The device position (AppState.latitude/Longitude, kept in the map datum) as
     * WGS-84.
     */
    public static GeoPoint fromDefaultCoords(double lat, double lon) {
        return fromCoords(lat, lon);
    }
}
