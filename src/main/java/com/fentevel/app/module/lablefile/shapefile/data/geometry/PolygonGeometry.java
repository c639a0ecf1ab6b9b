package com.fentevel.app.module.lablefile.shapefile.data.geometry;

import java.util.List;

public class PolygonGeometry extends ShapeGeometry {
    // one list of x, y pairs per ring
    private List<List<double[]>> parts;

    public PolygonGeometry(List<List<double[]>> parts) {
        this.parts = parts;
    }

    public List<List<double[]>> getParts() {
        return parts;
    }
}
