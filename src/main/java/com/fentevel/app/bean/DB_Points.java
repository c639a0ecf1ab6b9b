package com.fentevel.app.bean;

import org.osmdroid.util.GeoPoint;

import java.util.List;

/**
 * Not a table: the Gson wrapper {"points":[GeoPoint...]} whose JSON text is stored in the lines
 * and sufaces columns of DB_Lable and in the points column of DB_Tracker.
 */
public class DB_Points {
    private List<GeoPoint> points;

    public List<GeoPoint> getPoints() {
        return points;
    }

    public void setPoints(List<GeoPoint> points) {
        this.points = points;
    }
}
