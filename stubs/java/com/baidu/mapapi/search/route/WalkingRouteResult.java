// Stand-in for the Baidu search SDK: the answer of a walking route search (no lines when an end could not be placed).
package com.baidu.mapapi.search.route;

import java.util.List;

public class WalkingRouteResult {
    private final List<WalkingRouteLine> routeLines;

    WalkingRouteResult(List<WalkingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
