// Stand-in for the Baidu search SDK: plans driving, walking, biking and transit routes offline as straight steps between the given points.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceLookup;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RoutePlanSearch {
    /** Speeds used for the durations, in metres per second. */
    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final double WALK_SPEED = 5 / 3.6;
    private static final double BIKE_SPEED = 15 / 3.6;
    private static final double TRANSIT_SPEED = 20 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Every step is a straight line between neighbouring points timed at a fixed speed, e.g. 1200
     * m driving at 40 km/h takes 108 s, and lightNum is always 0, unlike the SDK's road routes.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.from);
        nodes.addAll(option.passBy);
        nodes.add(option.to);
        List<LatLng> points = resolve(nodes);
        // When an end or pass point cannot be placed, the answer carries null route lines rather
        // than the SDK's error code.
        List<DrivingRouteLine> lines = null;
        if (points != null) {
            DrivingRouteLine line = new DrivingRouteLine();
            describe(line.plan(points, DRIVE_SPEED, DrivingRouteLine.DrivingStep::new), "行驶");
            for (LatLng pass : points.subList(1, points.size() - 1)) {
                line.wayPoints.add(RouteNode.location(pass));
            }
            line.lightNum = 0;
            lines = Collections.singletonList(line);
        }
        final DrivingRouteResult result = new DrivingRouteResult(lines);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        List<LatLng> points = resolve(Arrays.asList(option.from, option.to));
        List<WalkingRouteLine> lines = null;
        if (points != null) {
            WalkingRouteLine line = new WalkingRouteLine();
            describe(line.plan(points, WALK_SPEED, WalkingRouteLine.WalkingStep::new), "步行");
            lines = Collections.singletonList(line);
        }
        final WalkingRouteResult result = new WalkingRouteResult(lines);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    /**
     * The option's ridingType is ignored here.
     */
    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        List<LatLng> points = resolve(Arrays.asList(option.from, option.to));
        List<BikingRouteLine> lines = null;
        if (points != null) {
            BikingRouteLine line = new BikingRouteLine();
            describe(line.plan(points, BIKE_SPEED, BikingRouteLine.BikingStep::new), "骑行");
            lines = Collections.singletonList(line);
        }
        final BikingRouteResult result = new BikingRouteResult(lines);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBikingRouteResult(result);
                }
            }
        });
        return true;
    }

    /**
     * The option's city is ignored, and the route holds no vehicle details, only straight steps
     * timed at 20 km/h.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        List<LatLng> points = resolve(Arrays.asList(option.from, option.to));
        List<TransitRouteLine> lines = null;
        if (points != null) {
            TransitRouteLine line = new TransitRouteLine();
            describe(line.plan(points, TRANSIT_SPEED, TransitRouteLine.TransitStep::new), "乘车");
            lines = Collections.singletonList(line);
        }
        final TransitRouteResult result = new TransitRouteResult(lines);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** The nodes' positions, or null when one cannot be placed. */
    private static List<LatLng> resolve(List<PlanNode> nodes) {
        List<LatLng> points = new ArrayList<>();
        for (PlanNode node : nodes) {
            // A named node is found in the offline place list here, not by a Baidu search.
            LatLng point = node == null ? null : node.resolve();
            if (point == null) {
                return null;
            }
            points.add(point);
        }
        return points;
    }

    /** Sets each step's entrance, direction and instruction, e.g. "向东北行驶1.20公里". */
    private static void describe(List<? extends PlannedStep> steps, String verb) {
        for (PlannedStep step : steps) {
            LatLng from = step.getWayPoints().get(0);
            LatLng to = step.getWayPoints().get(1);
            step.entrance = RouteNode.location(from);
            step.direction = PlaceLookup.bearing(from, to);
            step.instructions = "向" + PlaceLookup.directionName(step.direction) + verb
                    + (step.getDistance() >= 1000
                    ? String.format(Locale.ROOT, "%.2f公里", step.getDistance() / 1000.0)
                    : step.getDistance() + "米");
        }
    }
}
