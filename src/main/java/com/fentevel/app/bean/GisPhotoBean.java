/*
 * Serializable, mutable record of a photo entry with an integer id, des, path, double lat and lon,
 * createTime, height, jiaodu, a manageStatue flag and a title. Each field is reached through its
 * own getter, and setters let callers build or edit an entry in place.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class GisPhotoBean implements Serializable {
    private int id;
    private String des;
    private String path;
    private double lat;
    private double lon;
    private String createTime;
    /**
     * height is stored as a string rather than a number, so any numeric use needs parsing first.
     */
    private String height;
    private String jiaodu;
    /**
     * manageStatue is a primitive boolean that is false until set. It is read through an
     * is-prefixed getter, unlike the other fields.
     */
    private boolean manageStatue;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getJiaodu() {
        return jiaodu;
    }

    public boolean isManageStatue() {
        return manageStatue;
    }

    public void setManageStatue(boolean manageStatue) {
        this.manageStatue = manageStatue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
