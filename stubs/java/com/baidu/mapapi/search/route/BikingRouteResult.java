// Stand-in for the Baidu search SDK: the answer of a biking route search (no lines when an end could not be placed).
package com.baidu.mapapi.search.route;

import java.util.List;

public class BikingRouteResult {
    private final List<BikingRouteLine> routeLines;

    BikingRouteResult(List<BikingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }
}
