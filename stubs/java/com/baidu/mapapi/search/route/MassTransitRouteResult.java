// Stand-in for the Baidu search SDK: a mass-transit route answer (the listener names it; this stand-in plans none).
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}
