// Stand-in for the Baidu search SDK: a forward geocoding answer (the listener names it; no forward geocoding is asked).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
