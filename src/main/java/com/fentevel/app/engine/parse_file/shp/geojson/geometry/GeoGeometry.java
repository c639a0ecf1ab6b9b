/*
 * Abstract base for parsed GeoJSON geometries, holding their type string.
 */
package com.fentevel.app.engine.parse_file.shp.geojson.geometry;

public abstract class GeoGeometry {
    public String type;
}
