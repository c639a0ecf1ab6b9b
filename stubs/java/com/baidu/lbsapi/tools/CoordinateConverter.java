// Stand-in for the Baidu panorama SDK: converts WGS-84 or GCJ-02 points to BD-09 (x = latitude, y = longitude, as the app passes them).
package com.baidu.lbsapi.tools;

import com.amap.api.services.help.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceLookup;

public class CoordinateConverter {

    public enum COOR_TYPE {
        COOR_TYPE_WGS84, COOR_TYPE_GCJ02
    }

    public static Point converter(COOR_TYPE type, Point point) {
        if (type == null || point == null) {
            return null;
        }
        double lat = point.x;
        double lon = point.y;
        if (type == COOR_TYPE.COOR_TYPE_WGS84) {
            double[] gcj = Places.wgs84ToGcj02(lat, lon);
            lat = gcj[0];
            lon = gcj[1];
        }
        LatLng bd = PlaceLookup.gcj02ToBd09(lat, lon);
        return new Point(bd.latitude, bd.longitude);
    }
}
