/*
 * Holds one mutable recorded track: a GeoPoint list, start and end points, a title, a type, create
 * and record times, a distance, and show and sysnchorService flags. Every accessor passes values
 * straight through. Nothing here keeps startPoint and endPoint equal to the first and last list
 * entries, or keeps trackerDistance in step with points.
 */
package com.fentevel.app.bean;

import org.osmdroid.util.GeoPoint;
import java.util.List;

public class Tracker {
    private List<GeoPoint> points;
    /**
     * Read through getId but has no setter, so it stays 0 unless the field is filled directly.
     */
    private long id;
    private boolean show;
    private int userId;
    private String title;
    private int type;
    /**
     * createTime and recordTime are longs that start at 0; this class fixes no unit for them.
     */
    private long createTime;
    private long recordTime;
    private double trackerDistance;
    private boolean sysnchorService;
    private GeoPoint startPoint;
    private GeoPoint endPoint;

    public List<GeoPoint> getPoints() {
        return points;
    }

    /**
     * Stores the caller's list reference, so points added to that list later show through
     * getPoints without another call to set.
     */
    public void setPoints(List<GeoPoint> points) {
        this.points = points;
    }

    public long getId() {
        return id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public double getTrackerDistance() {
        return trackerDistance;
    }

    public void setTrackerDistance(double trackerDistance) {
        this.trackerDistance = trackerDistance;
    }

    public boolean isSysnchorService() {
        return sysnchorService;
    }

    public void setSysnchorService(boolean sysnchorService) {
        this.sysnchorService = sysnchorService;
    }

    public GeoPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(GeoPoint startPoint) {
        this.startPoint = startPoint;
    }

    public GeoPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(GeoPoint endPoint) {
        this.endPoint = endPoint;
    }
}
