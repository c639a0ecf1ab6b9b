/*
 * Mutable model in which each field except id has a getter and a setter. id has only a getter and
 * is package-private, so only code in the same package can set it.
 */
package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A stored reference point of a DXF tie: its map position (lat/lon, height, whether GCJ-02) and
 * its CAD x/y. Columns are in DB_DxfRelatedPosition_Table.
 */
public class DB_DxfRelatedPosition extends BaseModel implements Serializable {
    /**
     * Holds 0 until code in this package assigns it.
     */
    int id;
    private String title;
    private double lat;
    private double lon;
    /**
     * The field name hight is also used in the accessors getHight and setHight.
     */
    private double hight;
    private boolean isGcj02;
    /**
     * cad_x and cad_y sit beside lat and lon in the same row, so one object holds both positions
     * of a point.
     */
    private double cad_x;
    private double cad_y;
    /**
     * Plain flag: setSelect writes it and isSelect reads it.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public double getHight() {
        return hight;
    }

    public void setHight(double hight) {
        this.hight = hight;
    }

    public boolean isGcj02() {
        return isGcj02;
    }

    public void setGcj02(boolean gcj02) {
        isGcj02 = gcj02;
    }

    public double getCad_x() {
        return cad_x;
    }

    public void setCad_x(double cad_x) {
        this.cad_x = cad_x;
    }

    public double getCad_y() {
        return cad_y;
    }

    public void setCad_y(double cad_y) {
        this.cad_y = cad_y;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
