/*
 * Computes the area, in square metres, enclosed by a ring of geographic points. The public
 * getAreaByxy projects each GeoPoint onto a flat plane and applies the shoelace formula. The
 * private SphericalPolygonAreaMeters2 instead measures the spherical excess: it sums the interior
 * angles from Angle, which in turn calls Bearing, on [longitude, latitude] arrays. The static
 * degree, radian and metre constants are shared by both paths.
 */
package com.fentevel.app.utils;

import java.math.BigDecimal;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class PolygonAreaUtils {

    private static double metersPerDegree = 2 * Math.PI * 6371000 / 360; //度转米
    private static double radiansPerDegree = Math.PI / 180;
    private static double degreesPerRadian = 180 / Math.PI;
    private static double earthRadiusMeters = 6371E3;

    /**
     * 球面多边形求面积：以m2为单位
     */
    private double SphericalPolygonAreaMeters2(List<double[]> latLngs) {
        double angleSum = 0D;
        for (int i = 0; i < latLngs.size(); i++) {
            // Indices wrap so that every vertex gets its two successors; with 4 points, i=3 uses
            // j=0 and k=1.
            int j = (i + 1) % latLngs.size();
            int k = (i + 2) % latLngs.size();
            angleSum += Angle(latLngs.get(i), latLngs.get(j), latLngs.get(k));
        }
        // A flat polygon with n vertices has angles summing to (n-2)*180, so a triangle gives 180;
        // the excess over this is the spherical excess.
        double planarArea = (latLngs.size() - 2) * 180;
        double area = angleSum - planarArea;

        if (area > 420) {
            // Since each Angle lies in [0,360), n*360 - angleSum is the sum of the angles measured
            // on the other side of each vertex, so this takes the excess from that side.
            area = latLngs.size() * 360 - angleSum - planarArea;
        } else if (area > 300 && area < 420) {
            area = Math.abs(360 - area);
        }

        area *= radiansPerDegree;
        // Excess in radians times the radius squared gives the area on the sphere.
        return area * earthRadiusMeters * earthRadiusMeters;
    }

    /**
     * Returns the angle at p2, turning from the bearing toward p3 to the bearing toward p1,
     * normalised to [0,360).
     */
    private double Angle(double[] p1, double[] p2, double[] p3) {
        double bearing21 = Bearing(p2, p1);
        double bearing23 = Bearing(p2, p3);
        double angle = bearing21 - bearing23;
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    private double Bearing(double[] from, double[] to) {
        // Index 1 holds latitude and index 0 longitude, the reverse of the usual lat/lng order.
        double lat1 = from[1] * radiansPerDegree;
        double lon1 = from[0] * radiansPerDegree;
        double lat2 = to[1] * radiansPerDegree;
        double lon2 = to[0] * radiansPerDegree;
        // Both the negation and the lon1-lon2 order reverse sign, so this gives the initial
        // great-circle bearing clockwise from north, in (-PI, PI] before normalising.
        double angle = -Math.atan2(Math.sin(lon1 - lon2) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(lon1 - lon2));
        if (angle < 0) {
            angle += Math.PI * 2;
        }
        angle *= degreesPerRadian;
        return angle;
    }

    /**
     * 通过多个点求面积，结果保留一位小数（截断）
     */
    public static double getAreaByxy(List<GeoPoint> gpList) {
        double area = 0D;
        // With fewer than three points the sum stays 0 and 0.0 is returned.
        if (gpList.size() > 2) {
            for (int i = 0; i < gpList.size(); i++) {
                int j = (i + 1) % gpList.size();
                // Longitude degrees shrink by the cosine of each point's own latitude; at 60° one
                // degree is about 55,600 m instead of about 111,200 m.
                double xi = gpList.get(i).getLongitude() * metersPerDegree * Math.cos(gpList.get(i).getLatitude() * radiansPerDegree);
                double yi = gpList.get(i).getLatitude() * metersPerDegree;
                double xj = gpList.get(j).getLongitude() * metersPerDegree * Math.cos(gpList.get(j).getLatitude() * radiansPerDegree);
                double yj = gpList.get(j).getLatitude() * metersPerDegree;
                area += xi * yj - xj * yi;
            }
        }

        // The shoelace sum is twice the signed area, and its sign depends on vertex order, so abs
        // makes clockwise and counter-clockwise rings equal.
        area = Math.abs(area / 2);
        BigDecimal num = BigDecimal.valueOf(area);
        // ROUND_DOWN truncates, so 123.49 becomes 123.4.
        num = num.setScale(1, BigDecimal.ROUND_DOWN);


        return num.doubleValue();
    }
}
