// Stand-in for the Baidu search SDK: a indoor route answer (the listener names it; this stand-in plans none).
package com.baidu.mapapi.search.route;

public class IndoorRouteResult {
}
