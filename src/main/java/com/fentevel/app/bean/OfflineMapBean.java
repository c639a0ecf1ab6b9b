/*
 * Serializable, mutable holder of map settings: a title, a path, a list of osmdroid GeoPoint
 * values, boxed center coordinates and zoom, a long createTime, a mapName and an integer mapLevel.
 * Each field has a setter, and every field except mapLevel has a getter.
 */
package com.fentevel.app.bean;

import org.osmdroid.util.GeoPoint;
import java.io.Serializable;
import java.util.List;

public class OfflineMapBean implements Serializable {
    private String title;
    private String path;
    private List<GeoPoint> list;
    /**
     * centerLat, centerLon and zoom are boxed Doubles. They are null until set, and unboxing a
     * null one throws NullPointerException.
     */
    private Double centerLat;
    private Double centerLon;
    private Double zoom;
    /**
     * createTime is a primitive long and reads 0 when unset.
     */
    private long createTime;
    private String mapName;
    private int mapLevel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<GeoPoint> getList() {
        return list;
    }

    public void setList(List<GeoPoint> list) {
        this.list = list;
    }

    public Double getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(Double centerLat) {
        this.centerLat = centerLat;
    }

    public Double getCenterLon() {
        return centerLon;
    }

    public void setCenterLon(Double centerLon) {
        this.centerLon = centerLon;
    }

    public Double getZoom() {
        return zoom;
    }

    public void setZoom(Double zoom) {
        this.zoom = zoom;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMapLevel(int mapLevel) {
        this.mapLevel = mapLevel;
    }
}
