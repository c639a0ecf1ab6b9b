/*
 * Read-only record of admission and date strings plus two doubles named x and y.
 */
package com.fentevel.app.bean;

public class BaiduPanoramaResp {
    private String admission;
    private String date;
    private double x;
    private double y;

    public String getAdmission() {
        return admission;
    }

    public String getDate() {
        return date;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
