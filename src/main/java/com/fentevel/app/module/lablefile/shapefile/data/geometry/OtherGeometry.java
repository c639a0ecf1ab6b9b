/*
 * Fieldless geometry type; the class alone marks the record's shape kind.
 */
package com.fentevel.app.module.lablefile.shapefile.data.geometry;

public class OtherGeometry extends ShapeGeometry {
}
