// Stand-in for the Baidu search SDK: what the stand-in's route steps share (entrance, instruction, direction).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

abstract class PlannedStep extends RouteStep {
    RouteNode entrance;
    String instructions;
    int direction;

    public RouteNode getEntrance() {
        return entrance;
    }

    public String getInstructions() {
        return instructions;
    }

    /** Degrees clockwise from north. */
    public int getDirection() {
        return direction;
    }
}
