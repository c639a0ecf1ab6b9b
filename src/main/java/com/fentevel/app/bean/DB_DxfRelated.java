/*
 * Mutable model in which each field except id has a getter and a setter. id has only a getter and
 * is package-private, so only code in the same package can set it.
 */
package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A stored tie between a DXF drawing and the map: a title, the coordinate type, the relation
 * point (a DxfPointIDBean JSON string) and the X/Y values. Columns are in DB_DxfRelated_Table.
 */
public class DB_DxfRelated extends BaseModel implements Serializable {
    /**
     * Holds 0 until code in this package assigns it.
     */
    int id;
    private String title;
    private String coordinateType;
    private double centerLng;
    /**
     * Despite its Id suffix the field is a String, and both of its accessors keep this spelling.
     */
    private String relatetionPointId;
    private double relateXValue;
    private double relateYValue;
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

    public String getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public String getRelatetionPointId() {
        return relatetionPointId;
    }

    public void setRelatetionPointId(String relatetionPointId) {
        this.relatetionPointId = relatetionPointId;
    }

    public double getRelateXValue() {
        return relateXValue;
    }

    public void setRelateXValue(double relateXValue) {
        this.relateXValue = relateXValue;
    }

    public double getRelateYValue() {
        return relateYValue;
    }

    public void setRelateYValue(double relateYValue) {
        this.relateYValue = relateYValue;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
