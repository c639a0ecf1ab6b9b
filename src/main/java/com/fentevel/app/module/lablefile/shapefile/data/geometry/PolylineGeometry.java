/*
 * Polyline geometry of one record: keeps the given point list, with no check on its size or
 * content.
 */
package com.fentevel.app.module.lablefile.shapefile.data.geometry;

import java.util.List;

public class PolylineGeometry extends ShapeGeometry {
    // x, y pairs in shapefile order
    private List<double[]> points;

    public PolylineGeometry(List<double[]> points) {
        this.points = points;
    }

    public List<double[]> getPoints() {
        return points;
    }
}
