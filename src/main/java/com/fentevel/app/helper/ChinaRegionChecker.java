/*
 * Returns 1 when the AMap converter reports map data available at the given latitude and
 * longitude, otherwise 0.
 */
package com.fentevel.app.helper;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;

public class ChinaRegionChecker {

    public static int isInChina(Context context, double lat, double lng) {
        boolean isInChina = new CoordinateConverter(context).isAMapDataAvailable(lat, lng);
        return isInChina ? 1 : 0;
    }
}
