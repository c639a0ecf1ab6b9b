/*
 * Holds one drawable item as a mutable, Java-serializable record. It has an int type, a title, a
 * single GeoPoint, a color, a width and a GeoPoint list, and each is read and written through a
 * plain getter and setter with no checks.
 */
package com.fentevel.app.bean;

import org.osmdroid.util.GeoPoint;
import java.io.Serializable;
import java.util.List;

public class OneKmlLightBean implements Serializable {
    private int type;
    private String title;
    private GeoPoint geoPoint;
    /**
     * color and width are plain ints with no range check, so each getter returns exactly what was
     * set, or 0 if nothing was set.
     */
    private int color;
    private int width;
    private List<GeoPoint> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public List<GeoPoint> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show
     * through getList.
     */
    public void setList(List<GeoPoint> list) {
        this.list = list;
    }
}
