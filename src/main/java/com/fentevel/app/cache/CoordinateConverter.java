/*
 * Converts GeoPoints between CoordinateTransform's raw and corrected systems according to the
 * projection held in AppState. The plain conversions act only when the current map projection is
 * the geo projection. The source-switch conversions compare the previous projection
 * (userCheckCoordinate) with the current one to pick a direction. Every method is static and
 * returns the input instance unchanged when no conversion applies.
 */
package com.fentevel.app.cache;

import android.text.TextUtils;

import com.fentevel.app.config.AppState;
import com.fentevel.app.util.CoordinateTransform;

import org.osmdroid.util.GeoPoint;

public class CoordinateConverter {
    public static GeoPoint toCorrectedPoint(GeoPoint geoPoint) {
        // An empty or null mapProjection is checked first, so no conversion runs before a
        // projection is set.
        if (!TextUtils.isEmpty(AppState.mapProjection)) {
            if (AppState.mapProjection.equals(AppState.geoProjection)) {
                return CoordinateTransform.toCorrected(geoPoint.getLatitude(), geoPoint.getLongitude());
            }
        }
        return geoPoint;
    }

    /**
     * Same guards as toCorrectedPoint, but converting in the opposite direction with toRaw.
     */
    public static GeoPoint toRawPoint(GeoPoint geoPoint) {
        if (!TextUtils.isEmpty(AppState.mapProjection)) {
            if (AppState.mapProjection.equals(AppState.geoProjection)) {
                return CoordinateTransform.toRaw(geoPoint.getLatitude(), geoPoint.getLongitude());
            }
        }
        return geoPoint;
    }

    /**
     * Same body as toRawPoint: returns the toRaw result under the geo projection and the input
     * otherwise.
     */
    public static GeoPoint toRawPointAlt(GeoPoint geoPoint) {
        if (!TextUtils.isEmpty(AppState.mapProjection)) {
            if (AppState.mapProjection.equals(AppState.geoProjection)) {
                return CoordinateTransform.toRaw(geoPoint.getLatitude(), geoPoint.getLongitude());
            }
        }
        return geoPoint;
    }

    //更改为新的Source之后，用户的经纬度需要在不同的族谱内进行转换
    public static GeoPoint convertBetweenSources(GeoPoint geoPoint) {
        // userCheckCoordinate is compared with projection values, so here it holds the previous
        // source's projection. If it is empty, nothing is converted. mapProjection must be
        // non-null once userCheckCoordinate is set.
        if (TextUtils.isEmpty(AppState.userCheckCoordinate)) return geoPoint;
        //web -> web
        if (AppState.userCheckCoordinate.equals(AppState.webProjection) && AppState.mapProjection.equals(AppState.webProjection)) {
            return geoPoint;
        }

        //web >geo
        if (AppState.userCheckCoordinate.equals(AppState.webProjection) && AppState.mapProjection.equals(AppState.geoProjection)) {
            return CoordinateTransform.toCorrected(geoPoint.getLatitude(), geoPoint.getLongitude());
        }


        //geo >web
        if (AppState.userCheckCoordinate.equals(AppState.geoProjection) && AppState.mapProjection.equals(AppState.webProjection)) {
            return CoordinateTransform.toRaw(geoPoint.getLatitude(), geoPoint.getLongitude());
        }

        //geo >geo
        if (AppState.userCheckCoordinate.equals(AppState.geoProjection) && AppState.mapProjection.equals(AppState.geoProjection)) {
            return geoPoint;
        }

        return geoPoint;
    }

    //更改为新的Source之后，用户的经纬度需要在不同的族谱内进行转换
    public static GeoPoint convertBetweenSourcesInverse(GeoPoint geoPoint) {
        if (TextUtils.isEmpty(AppState.userCheckCoordinate)) return geoPoint;
        //web -> web
        if (AppState.userCheckCoordinate.equals(AppState.webProjection) && AppState.mapProjection.equals(AppState.webProjection)) {
            return geoPoint;
        }

        //web >geo
        if (AppState.userCheckCoordinate.equals(AppState.webProjection) && AppState.mapProjection.equals(AppState.geoProjection)) {
            return CoordinateTransform.toRaw(geoPoint.getLatitude(), geoPoint.getLongitude());
        }


        //geo >web
        if (AppState.userCheckCoordinate.equals(AppState.geoProjection) && AppState.mapProjection.equals(AppState.webProjection)) {
            return CoordinateTransform.toCorrected(geoPoint.getLatitude(), geoPoint.getLongitude());
        }

        //geo >geo
        if (AppState.userCheckCoordinate.equals(AppState.geoProjection) && AppState.mapProjection.equals(AppState.geoProjection)) {
            return geoPoint;
        }

        return geoPoint;
    }

    /**
     * Converts with toEarth regardless of the map projection, with no AppState check.
     */
    public static GeoPoint toEarthPoint(GeoPoint geoPoint) {
        return CoordinateTransform.toEarth(geoPoint.getLatitude(), geoPoint.getLongitude());
    }
}
