// Stand-in for the Baidu search SDK: a planned driving route, its pass points and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    int lightNum;
    List<RouteNode> wayPoints = new ArrayList<>();

    public int getLightNum() {
        return lightNum;
    }

    /** The pass points of the route. */
    public List<RouteNode> getWayPoints() {
        return wayPoints;
    }

    public static class DrivingStep extends PlannedStep {
    }
}
