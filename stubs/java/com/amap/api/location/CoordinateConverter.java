// Stand-in for the AMap location SDK: whether AMap has data for a point (the China box of its coordinate offset).
package com.amap.api.location;

import android.content.Context;

import com.amap.api.services.help.Places;

public class CoordinateConverter {
    public CoordinateConverter(Context context) {
    }

    /**
     * True inside the rectangle that AMap's China coordinate offset applies to.
     */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return Places.inChina(latitude, longitude);
    }
}
