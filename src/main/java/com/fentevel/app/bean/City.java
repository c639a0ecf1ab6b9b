/*
 * Serializable, read-only city record. It holds id, parent_id, grand_id and a name, a lat/lng
 * centre with a zoom, and boundary coordinates.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
    private int id;
    private int parent_id;
    private String name;
    /**
     * Holds one inner list per group of points, and each point is a CoordinatesBean with string
     * lat and lng.
     */
    private List<List<CoordinatesBean>> coordinates;
    /**
     * The centre is stored as doubles and zoom as an int, unlike the string boundary coordinates.
     */
    private double lat;
    private double lng;
    private int zoom;
    private int grand_id;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public List<List<CoordinatesBean>> getCoordinates() {
        return coordinates;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getZoom() {
        return zoom;
    }

    public int getGrand_id() {
        return grand_id;
    }

    /**
     * Serializable so that a City can be serialized together with its nested coordinates.
     */
    public static class CoordinatesBean implements Serializable {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
