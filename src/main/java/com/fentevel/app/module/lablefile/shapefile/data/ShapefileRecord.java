/*
 * Holds one shapefile record's geometry, whichever ShapeGeometry subclass it is; the getter
 * returns the object passed in.
 */
package com.fentevel.app.module.lablefile.shapefile.data;

import com.fentevel.app.module.lablefile.shapefile.data.geometry.ShapeGeometry;

public class ShapefileRecord {
    private ShapeGeometry geometry;

    public ShapefileRecord(ShapeGeometry geometry) {
        this.geometry = geometry;
    }

    public ShapeGeometry getGeometry() {
        return geometry;
    }
}
