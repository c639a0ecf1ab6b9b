/*
 * Read-only record of a name, lat and lng coordinates and a folder string, with getters only.
 */
package com.fentevel.app.bean;

public class AirPanoBean {
    private String name;
    private double lat;
    private double lng;
    private String folder;

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getFolder() {
        return folder;
    }
}
