// Stand-in for the Baidu search SDK: the answer of a transit route search (no lines when an end could not be placed).
package com.baidu.mapapi.search.route;

import java.util.List;

public class TransitRouteResult {
    private final List<TransitRouteLine> routeLines;

    TransitRouteResult(List<TransitRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
