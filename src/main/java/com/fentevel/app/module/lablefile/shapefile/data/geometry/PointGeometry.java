/*
 * Point geometry of one record: keeps the coordinate array it is given, unchecked, and returns
 * that same array.
 */
package com.fentevel.app.module.lablefile.shapefile.data.geometry;

public class PointGeometry extends ShapeGeometry {
    // x, y in shapefile order
    private double[] coordinates;

    public PointGeometry(double[] coordinates) {
        this.coordinates = coordinates;
    }

    public double[] getCoordinates() {
        return coordinates;
    }
}
