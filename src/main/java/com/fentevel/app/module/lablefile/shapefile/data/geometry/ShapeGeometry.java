package com.fentevel.app.module.lablefile.shapefile.data.geometry;

/**
 * The geometry of one shapefile record; the subclass tells its shape type.
 */
public abstract class ShapeGeometry {
}
