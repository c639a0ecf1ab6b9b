/*
 * Converts points between GCJ-02, WGS-84 and BD-09 based on two global strings: the current map
 * projection and the coordinate system the user picked. The map-only methods convert GCJ-02 to
 * WGS-84 when the map is in 4326. The search and location methods choose a direction from both
 * settings. An empty setting, or a pair that matches none of the cases, returns the point
 * unchanged.
 */
package com.fentevel.app.engine;

import android.text.TextUtils;

import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;

import org.osmdroid.util.GeoPoint;

public class CoordinateChangeEngine {

    /**
     * Applies the same test as autoChangeGeoPoint. The point is converted only when the map
     * projection equals Projection4326; otherwise the same object is returned.
     */
    public static GeoPoint autoChangeLocation(GeoPoint geoPoint) {
        if (!TextUtils.isEmpty(Global.currentMapProjection) && Global.currentMapProjection.equals(Global.Projection4326)) {
            return  GPSConverterUtils.gcj_To_Gps84(geoPoint.getLatitude(), geoPoint.getLongitude());
        }
        return geoPoint;
    }
        /**
        * @Descriotion    自动转换定位点
         *                  当前图为4326坐标系时，将点由GCJ02转换为WGS84
        *
        * @return  org.osmdroid.util.GeoPoint
        */
    public static GeoPoint autoChangeGeoPoint(GeoPoint point){
        GeoPoint  geoPoint = point;
        if (!TextUtils.isEmpty(Global.currentMapProjection) && Global.currentMapProjection.equals(Global.Projection4326)) {
            geoPoint =   GPSConverterUtils.gcj_To_Gps84(point.getLatitude(), point.getLongitude());
        }
        return geoPoint;
    }

     public static GeoPoint baiduChangeGJC02Location(GeoPoint geoPoint){
        // Always converts from BD-09 to GCJ-02, whatever the global settings are.
        return GPSConverterUtils.bd09_To_Gcj02(geoPoint.getLatitude(),geoPoint.getLongitude());
     }

        /**
        * @Descriotion    根据用户选择坐标系自动转换搜索的坐标
        *
        * @return  org.osmdroid.util.GeoPoint
        *
        */
    public static GeoPoint autoChangeSearchGeopoint(GeoPoint point){
        GeoPoint geoPoint = point;
        // The user's choice must be set before either map projection is checked. In that case
        // currentMapProjection must be non-null, because equals is called on it directly.
        if (!TextUtils.isEmpty(Global.userCheckCooridate)){
             if (Global.userCheckCooridate.equals(Global.Projection3857)
                && Global.currentMapProjection.equals(Global.Projection3857)){
                return point;
            } else  if (Global.userCheckCooridate.equals(Global.Projection3857)
                    && Global.currentMapProjection.equals(Global.Projection4326)){
                // For example, with the user on 3857 and the map on 4326, a search result is
                // converted from GCJ-02 to WGS-84. When both settings match, the point is returned
                // as is.
                return  GPSConverterUtils.gcj_To_Gps84(point.getLatitude(), point.getLongitude());
            }else  if (Global.userCheckCooridate.equals(Global.Projection4326)
                    && Global.currentMapProjection.equals(Global.Projection3857)){
                 return  GPSConverterUtils. gps84_To_Gcj02(point.getLatitude(), point.getLongitude());
             }else  if (Global.userCheckCooridate.equals(Global.Projection4326)
                    && Global.currentMapProjection.equals(Global.Projection4326)){
                return point;
            }
        }

        return geoPoint;
    }

    /*

    使用当前铺图的样式转换定位点位置
     */
    public static GeoPoint autoChangeLocationGeopoint(GeoPoint point){
        // Mirrors autoChangeSearchGeopoint with each conversion direction swapped. With the user
        // on 3857 and the map on 4326, a point goes from WGS-84 to GCJ-02. With the user on 4326
        // and the map on 3857, it goes from GCJ-02 to WGS-84.
        GeoPoint geoPoint = point;
        if (!TextUtils.isEmpty(Global.userCheckCooridate)){
            if (Global.userCheckCooridate.equals(Global.Projection3857)
                    && Global.currentMapProjection.equals(Global.Projection3857)){
                return point;
            } else  if (Global.userCheckCooridate.equals(Global.Projection3857)
                    && Global.currentMapProjection.equals(Global.Projection4326)){
                return  GPSConverterUtils.gps84_To_Gcj02( point.getLatitude(), point.getLongitude());
            }else  if (Global.userCheckCooridate.equals(Global.Projection4326)
                    && Global.currentMapProjection.equals(Global.Projection3857)){
                return  GPSConverterUtils.gcj_To_Gps84(point.getLatitude(), point.getLongitude());
            }else  if (Global.userCheckCooridate.equals(Global.Projection4326)
                    && Global.currentMapProjection.equals(Global.Projection4326)){
                return point;
            }
        }
        // Reached when the user choice is empty or the settings pair matches none of the four
        // cases.
        return geoPoint;
    }
}
