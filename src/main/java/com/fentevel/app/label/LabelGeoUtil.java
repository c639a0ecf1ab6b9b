/*
 * Converts stored labels between WGS and GCJ coordinates in place, and formats circle, polygon and
 * polyline measurements as display strings. The two convert methods act only when
 * AppState.mapProjection equals AppState.geoProjection. They pick which field to rewrite from the
 * label type, decode its JSON point list with Gson, map each point through CoordinateConverter,
 * and re-encode the list. The format methods share one pattern: compute a value, pick a unit by
 * threshold, and print each figure with two decimals.
 */
package com.fentevel.app.label;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.config.AppState;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.utils.PolygonAreaUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class LabelGeoUtil {


    /**
     * Mutates and returns the same label instance. Types 1 and 7 move the single point, 2 and 5
     * rewrite the lines JSON, and 3 and 6 rewrite the sufaces JSON. Any other type, or an empty
     * JSON string, comes back untouched.
     */
    public static DB_Lable convertToGcj(DB_Lable label) {
        // When the projections differ, the label is returned as is, with no field read or written.
        if (!AppState.mapProjection.equals(AppState.geoProjection)) return label;

        if (label.getType() == 1) {
            GeoPoint geoPoint = CoordinateConverter.wgsToGcj(label.getPointLat(), label.getPointLon());
            label.setPointLat(geoPoint.getLatitude());
            label.setPointLon(geoPoint.getLongitude());
        } else if (label.getType() == 2 || label.getType() == 5) {
            if (!TextUtils.isEmpty(label.getLines())) {
                ArrayList<GeoPoint> points = new ArrayList<>();
                String lines = label.getLines();
                // A fresh list collects the converted points in source order and then replaces the
                // decoded list before the object is re-encoded into the same field.
                DB_Points db_points = new Gson().fromJson(lines, DB_Points.class);
                for (GeoPoint geoPoint : db_points.getPoints()) {
                    points.add(CoordinateConverter.wgsToGcj(geoPoint.getLatitude(), geoPoint.getLongitude()));
                }
                db_points.setPoints(points);
                label.setLines(new Gson().toJson(db_points));
            }
        } else if (label.getType() == 3 || label.getType() == 6) {
            if (!TextUtils.isEmpty(label.getSufaces())) {
                ArrayList<GeoPoint> points = new ArrayList<>();
                String surfaces = label.getSufaces();
                DB_Points db_points = new Gson().fromJson(surfaces, DB_Points.class);
                for (GeoPoint geoPoint : db_points.getPoints()) {
                    points.add(CoordinateConverter.wgsToGcj(geoPoint.getLatitude(), geoPoint.getLongitude()));
                }
                db_points.setPoints(points);
                label.setSufaces(new Gson().toJson(db_points));
            }
        } else if (label.getType() == 7) {
            GeoPoint geoPoint = CoordinateConverter.wgsToGcj(label.getPointLat(), label.getPointLon());
            label.setPointLat(geoPoint.getLatitude());
            label.setPointLon(geoPoint.getLongitude());
        }
        return label;

    }

    /**
     * Inverse of convertToGcj, mapping through gcjToWgs with the same projection guard and type
     * dispatch. It also mutates its argument.
     */
    public static DB_Lable convertToWgs(DB_Lable label) {
        if (!AppState.mapProjection.equals(AppState.geoProjection)) return label;

        if (label.getType() == 1) {
            GeoPoint geoPoint = CoordinateConverter.gcjToWgs(label.getPointLat(), label.getPointLon());
            label.setPointLat(geoPoint.getLatitude());
            label.setPointLon(geoPoint.getLongitude());
        } else if (label.getType() == 2 || label.getType() == 5) {
            if (!TextUtils.isEmpty(label.getLines())) {
                ArrayList<GeoPoint> points = new ArrayList<>();
                String lines = label.getLines();
                DB_Points db_points = new Gson().fromJson(lines, DB_Points.class);
                for (GeoPoint geoPoint : db_points.getPoints()) {
                    points.add(CoordinateConverter.gcjToWgs(geoPoint.getLatitude(), geoPoint.getLongitude()));
                }
                db_points.setPoints(points);
                label.setLines(new Gson().toJson(db_points));
            }
        } else if (label.getType() == 3 || label.getType() == 6) {
            if (!TextUtils.isEmpty(label.getSufaces())) {
                ArrayList<GeoPoint> points = new ArrayList<>();
                String surfaces = label.getSufaces();
                DB_Points db_points = new Gson().fromJson(surfaces, DB_Points.class);
                for (GeoPoint geoPoint : db_points.getPoints()) {
                    points.add(CoordinateConverter.gcjToWgs(geoPoint.getLatitude(), geoPoint.getLongitude()));
                }
                db_points.setPoints(points);
                label.setSufaces(new Gson().toJson(db_points));
            }
        } else if (label.getType() == 7) {
            GeoPoint geoPoint = CoordinateConverter.gcjToWgs(label.getPointLat(), label.getPointLon());
            label.setPointLat(geoPoint.getLatitude());
            label.setPointLon(geoPoint.getLongitude());
        }
        return label;
    }


    /**
     * Worked example: radius 100 gives an area of 31415.93, which is under 1,000,000, so the
     * result is 31415.93平方米; 3.14公顷; 47.10亩. Radius 1000 gives 3141592.65, so the first figure
     * switches to 3.14平方千米 and the others read 314.16公顷 and 4710.03亩.
     */
    public static String formatCircleArea(double radius) {
        //计算圆面积 单位平方米
        BigDecimal area = new BigDecimal(radius * radius * Math.PI);
        BigDecimal mu = new BigDecimal(667);//亩
        BigDecimal sq_km = new BigDecimal(1000 * 1000);//平方千米
        BigDecimal gq = new BigDecimal(10 * 1000);//公顷
        // Each quotient keeps the dividend's scale.
        BigDecimal area_sq_km = area.divide(sq_km, BigDecimal.ROUND_HALF_UP);
        BigDecimal area_gq = area.divide(gq, BigDecimal.ROUND_HALF_UP);
        BigDecimal area_mu = area.divide(mu, BigDecimal.ROUND_HALF_UP);

        String res;
        // compareTo returning -1 means strictly below 1,000,000, so an area of exactly one square
        // kilometre takes the km² branch. Hectares and mu are printed in both branches.
        if (area.compareTo(sq_km) == -1) {
            res = String.format("%.2f", area) + "平方米; " + String.format("%.2f", area_gq) + "公顷; "
                    + String.format("%.2f", area_mu) + "亩";
        } else {
            res = String.format("%.2f", area_sq_km) + "平方千米; " + String.format("%.2f", area_gq) + "公顷; "
                    + String.format("%.2f", area_mu) + "亩";
        }
        return res;
    }


    /**
     * Returns the circumference 2πr of the given radius, not the radius itself. Radius 200 gives
     * 1256.64, printed as 1.26 km. Radius 100 gives 628.32, printed as 628.32 m.
     */
    public static String formatLength(double radius) {
        double length = radius * 2 * Math.PI;
        String res;
        if (length > 1000) {
            // The test is strict, so a length of exactly 1000 stays in the metre branch.
            res = String.format("%.2f", (float) (length / 1000)) + " km";
        } else {
            res = String.format("%.2f", length) + " m";
        }
        return res;
    }


    /**
     * The area comes from PolygonAreaUtils.getAreaByxy over the polygon's actual vertices. It is
     * then split into the same units with the same 1,000,000 threshold as formatCircleArea.
     */
    public static String formatPolygonArea(Polygon polygon) {
        List<GeoPoint> pList = polygon.getActualPoints();
        double area = PolygonAreaUtils.getAreaByxy(pList);
        BigDecimal area_ = new BigDecimal(area);
        BigDecimal mu = new BigDecimal(667);//亩
        BigDecimal sq_km = new BigDecimal(1000 * 1000);//平方千米
        BigDecimal gq = new BigDecimal(10 * 1000);//公顷
        BigDecimal area_sq_km = area_.divide(sq_km, BigDecimal.ROUND_HALF_UP);
        BigDecimal area_gq = area_.divide(gq, BigDecimal.ROUND_HALF_UP);
        BigDecimal area_mu = area_.divide(mu, BigDecimal.ROUND_HALF_UP);

        String res;
        if (area_.compareTo(sq_km) == -1) {
            res = String.format("%.2f", area_) + "平方米; " + String.format("%.2f", area_gq) + "公顷; "
                    + String.format("%.2f", area_mu) + "亩";
        } else {
            res = String.format("%.2f", area_sq_km) + "平方千米; " + String.format("%.2f", area_gq) + "公顷; "
                    + String.format("%.2f", area_mu) + "亩";
        }
        return res;
    }

    public static double getDashedLength(Polyline dashedLine) {
        return dashedLine.getDistance();
    }

    /**
     * Uses the same strict 1000 threshold and float-cast kilometre formatting as formatLength. For
     * example, a distance of 2500.4 prints as 2.50 km.
     */
    public static String formatDashedLength(Polyline dashedLine) {
        double lengthx = getDashedLength(dashedLine);
        String res;
        if (lengthx > 1000) {
            res = String.format("%.2f", (float) (lengthx / 1000)) + " km";
        } else {
            res = String.format("%.2f", lengthx) + " m";
        }
        return res;
    }
}
