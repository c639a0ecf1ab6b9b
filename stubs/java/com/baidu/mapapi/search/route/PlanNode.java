// Stand-in for the Baidu search SDK: a start, end or pass point of a route, by position or by place name.
package com.baidu.mapapi.search.route;

import com.amap.api.services.help.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceLookup;

import java.util.List;

public class PlanNode {
    private final LatLng location;
    private final String city;
    private final String name;

    private PlanNode(LatLng location, String city, String name) {
        this.location = location;
        this.city = city;
        this.name = name;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location, null, null);
    }

    public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
        return new PlanNode(null, city, placeName);
    }

    /** The node's position; a named node is looked up in the place list (null when absent). */
    LatLng resolve() {
        if (location != null) {
            return location;
        }
        List<Places.Place> found = PlaceLookup.search(name, city);
        for (Places.Place place : found) {
            if (place.name.equals(name)) {
                return PlaceLookup.toBd09(place);
            }
        }
        return found.isEmpty() ? null : PlaceLookup.toBd09(found.get(0));
    }
}
