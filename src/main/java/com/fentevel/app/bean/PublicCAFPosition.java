/*
 * Holds a serializable position as lat and lng strings plus a description, set through plain
 * setters.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class PublicCAFPosition implements Serializable {
    /**
     * Coordinates are Strings, so numeric use needs parsing, and unset ones read as null.
     */
    private String lat;
    private String lng;
    private String description;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
