// Stand-in for the AMap search SDK: plans drive, ride and walk routes offline as the straight path between the given points.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;
    public static final int DrivingSaveMoney = 1;
    public static final int DrivingShortDistance = 2;
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int DRIVING_SINGLE_SAVE_MONEY = 1;
    public static final int DRIVING_SINGLE_SHORTEST = 2;
    public static final int RidingDefault = 0;
    public static final int WalkDefault = 0;

    /** Speeds used for the durations, in metres per second. */
    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final double RIDE_SPEED = 15 / 3.6;
    private static final double WALK_SPEED = 5 / 3.6;
    /** AMap plans walking routes up to 100 km. */
    private static final double WALK_MAX_DISTANCE = 100000;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        /**
         * The avoid polygons and the road to avoid are dropped, so the planned path ignores them,
         * whereas the AMap SDK routes around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this(fromAndTo, RidingDefault);
        }

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this(fromAndTo, WalkDefault);
        }

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        answer(new Search<DriveRouteResult>() {
            @Override
            DriveRouteResult find() throws AMapException {
                List<LatLonPoint> points = pointsOf(query == null ? null : query.getFromAndTo());
                List<LatLonPoint> passedBy = query.getPassedByPoints();
                if (passedBy != null) {
                    points.addAll(1, passedBy);
                }
                DrivePath path = new DrivePath();
                fill(path, points, DRIVE_SPEED);
                path.setStrategy(query.getMode() == DrivingShortDistance ? "距离最短"
                        : query.getMode() == DrivingSaveMoney ? "费用最少" : "速度最快");
                // Always zero in this stub, while the AMap SDK reports the traffic lights on the
                // route its server planned.
                path.setTotalTrafficlights(0);
                DriveRouteResult result = new DriveRouteResult();
                result.getPaths().add(path);
                ends(result, points);
                return result;
            }

            @Override
            void deliver(DriveRouteResult result, int code) {
                listener.onDriveRouteSearched(result, code);
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        answer(new Search<RideRouteResult>() {
            @Override
            RideRouteResult find() throws AMapException {
                List<LatLonPoint> points = pointsOf(query == null ? null : query.getFromAndTo());
                RidePath path = new RidePath();
                fill(path, points, RIDE_SPEED);
                RideRouteResult result = new RideRouteResult();
                result.getPaths().add(path);
                ends(result, points);
                return result;
            }

            @Override
            void deliver(RideRouteResult result, int code) {
                listener.onRideRouteSearched(result, code);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        answer(new Search<WalkRouteResult>() {
            @Override
            WalkRouteResult find() throws AMapException {
                List<LatLonPoint> points = pointsOf(query == null ? null : query.getFromAndTo());
                WalkPath path = new WalkPath();
                fill(path, points, WALK_SPEED);
                if (path.getDistance() > WALK_MAX_DISTANCE) {
                    throw new AMapException(AMapException.AMAP_OVER_DIRECTION_RANGE,
                            AMapException.CODE_AMAP_OVER_DIRECTION_RANGE, "");
                }
                WalkRouteResult result = new WalkRouteResult();
                result.getPaths().add(path);
                ends(result, points);
                return result;
            }

            @Override
            void deliver(WalkRouteResult result, int code) {
                listener.onWalkRouteSearched(result, code);
            }
        });
    }

    /** One route search: its answer, or the error code, reaches the listener on the main thread. */
    private abstract static class Search<R> {
        abstract R find() throws AMapException;

        abstract void deliver(R result, int code);
    }

    /**
     * The search itself runs on the calling thread here, and only the callback is posted to the
     * main thread; the AMap SDK does the search on a worker thread.
     */
    private <R> void answer(final Search<R> search) {
        R result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = search.find();
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final R answer = result;
        final int rCode = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    search.deliver(answer, rCode);
                }
            }
        });
    }

    private static List<LatLonPoint> pointsOf(FromAndTo fromAndTo) throws AMapException {
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(fromAndTo.getFrom());
        points.add(fromAndTo.getTo());
        return points;
    }

    private static void fill(Path path, List<LatLonPoint> points, double speed) {
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += distance(points.get(i - 1), points.get(i));
        }
        path.setPolyline(new ArrayList<>(points));
        path.setDistance((float) distance);
        path.setDuration(Math.round(distance / speed));
    }

    private static void ends(RouteResult result, List<LatLonPoint> points) {
        result.setStartPos(points.get(0));
        result.setTargetPos(points.get(points.size() - 1));
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
