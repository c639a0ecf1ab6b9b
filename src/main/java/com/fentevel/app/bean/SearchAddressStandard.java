/*
 * Holds one serializable place result: double lat, lng and distance, fullname and detailAddress,
 * plus city, district and projection strings. All of them are set through setters with no checks.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class SearchAddressStandard implements Serializable {
    /**
     * lat and lng default to 0.0, so an unfilled result reads as a point at 0, 0 rather than as
     * missing.
     */
    private double lat;
    private double lng;
    private String fullname;
    private String city;
    private String district;
    private String detailAddress;
    private String projection;
    /**
     * A plain double with no unit fixed by this class. Whoever sets it and whoever reads it must
     * agree on the unit.
     */
    private double distance;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
