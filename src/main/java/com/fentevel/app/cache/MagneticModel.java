package com.fentevel.app.cache;

import android.hardware.GeomagneticField;

import java.util.GregorianCalendar;

/**
 * Magnetic declination at a place, from Android's world magnetic model. The constructor only
 * keeps the place; calculate sets the declination, which reads 0 before that.
 */
public class MagneticModel {
    private double longitude;
    private double latitude;
    private double declination;

    public MagneticModel(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * @param altitude metres above sea level
     */
    public void calculate(double longitude, double latitude, double altitude, GregorianCalendar calendar) {
        this.longitude = longitude;
        this.latitude = latitude;
        GeomagneticField field = new GeomagneticField((float) latitude, (float) longitude,
                (float) altitude, calendar.getTimeInMillis());
        declination = field.getDeclination();
    }

    public double getDeclination() {
        return declination;
    }
}
