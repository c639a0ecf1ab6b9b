/*
 * Wraps one AMap RouteSearch per instance and turns its listener events into calls on the
 * RouteCallback given at construction. A search method packs the two coordinate pairs into a
 * FromAndTo and starts an asynchronous query. When AMap reports back, a non-success code is sent
 * to onError with a message naming the route type. Otherwise the paths go to the matching route
 * method. Bus events are ignored. One searcher can start several searches, and all of them report
 * to the same callback.
 */
package com.fentevel.app.helper;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Driving, riding and walking routes between two GCJ-02 points from AMap's route search. Results
 * come back on the callback: the paths found (an empty list when none), or onError with AMap's
 * error code.
 */
public class RouteSearcher {

    /**
     * Its listener is set once in the constructor, so every query started on it reports to
     * callback.
     */
    private final RouteSearch routeSearch;
    private final RouteCallback callback;

    /**
     * Throws before any search runs when RouteSearch cannot be created; RouteOverlayManager
     * catches this and keeps its straight segment.
     */
    public RouteSearcher(Context context, RouteCallback callback) throws AMapException {
        this.callback = callback;
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int code) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                // Checked before the result is read, so a failed search never reaches
                // onDriveRoutes even if a result object is present.
                if (code != AMapException.CODE_AMAP_SUCCESS) {
                    RouteSearcher.this.callback.onError(code, "drive route: " + code);
                    return;
                }
                // A null result or null path list becomes a fresh empty list, so callbacks can
                // test isEmpty without a null check.
                List<DrivePath> paths = result == null || result.getPaths() == null
                        ? new ArrayList<DrivePath>() : result.getPaths();
                RouteSearcher.this.callback.onDriveRoutes(paths);
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {
                if (code != AMapException.CODE_AMAP_SUCCESS) {
                    RouteSearcher.this.callback.onError(code, "walk route: " + code);
                    return;
                }
                List<WalkPath> paths = result == null || result.getPaths() == null
                        ? new ArrayList<WalkPath>() : result.getPaths();
                RouteSearcher.this.callback.onWalkRoutes(paths);
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int code) {
                if (code != AMapException.CODE_AMAP_SUCCESS) {
                    RouteSearcher.this.callback.onError(code, "ride route: " + code);
                    return;
                }
                List<RidePath> paths = result == null || result.getPaths() == null
                        ? new ArrayList<RidePath>() : result.getPaths();
                RouteSearcher.this.callback.onRideRoutes(paths);
            }
        });
    }

    /**
     * Argument order is start latitude, start longitude, end latitude, end longitude, matching
     * LatLonPoint's latitude-first constructor.
     */
    private static RouteSearch.FromAndTo fromAndTo(double sLat, double sLon, double eLat, double eLon) {
        return new RouteSearch.FromAndTo(new LatLonPoint(sLat, sLon), new LatLonPoint(eLat, eLon));
    }

    public void searchDrivingRoute(double sLat, double sLon, double eLat, double eLon) {
        // The last three arguments are null, null and an empty string, so the query carries
        // nothing beyond the two ends and the default single-route strategy.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                fromAndTo(sLat, sLon, eLat, eLon), RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
    }

    public void searchRidingRoute(double sLat, double sLon, double eLat, double eLon) {
        routeSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(fromAndTo(sLat, sLon, eLat, eLon)));
    }

    public void searchWalkingRoute(double sLat, double sLon, double eLat, double eLon) {
        routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo(sLat, sLon, eLat, eLon)));
    }

    /**
     * A successful search reaches the route method for its type, and a failure code reaches
     * onError.
     */
    public interface RouteCallback {
        void onDriveRoutes(List<DrivePath> paths);

        void onRideRoutes(List<RidePath> paths);

        void onWalkRoutes(List<WalkPath> paths);

        void onError(int rCode, String msg);
    }
}
