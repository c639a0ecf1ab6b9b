/*
 * Converts one shapefile layer into a GeoJSON file. main gets the records from ShapefileReader and
 * turns each geometry into a GeoJSON object with toGeoJSON, which builds its coordinate arrays
 * through positions and position. Each object is wrapped in a Feature, and the whole
 * FeatureCollection is written as one UTF-8 string next to the source. Any JSONException or
 * IOException on the way makes main return null instead of a name.
 */
package com.fentevel.app.engine.parse_file.shp;

import com.fentevel.app.feature.shp.reader.ShapefileReader;
import com.fentevel.app.module.lablefile.shapefile.data.ShapefileData;
import com.fentevel.app.module.lablefile.shapefile.data.ShapefileRecord;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PointGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PolygonGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PolylineGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.ShapeGeometry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * The old layer's shapefile import: "dir/baseName.shp" is read with ShapefileReader and written
 * beside it as the GeoJSON FeatureCollection "baseName.json", which the KML engine then loads.
 * Points, polylines and polygons are kept; other shapes are skipped.
 */
public class ShpEngine {

    private ShpEngine() {}

    /** The name of the written GeoJSON file, or null when the shapefile could not be read or written. */
    public static String main(String dir, String baseName) {
        // A null from the reader is passed straight on, before any file is created.
        ShapefileData data = ShapefileReader.read(dir, baseName);
        if (data == null) {
            return null;
        }
        try {
            JSONArray features = new JSONArray();
            for (ShapefileRecord record : data.getRecords()) {
                JSONObject geometry = toGeoJSON(record.getGeometry());
                // Geometries that are not a point, polyline or polygon are dropped, so the feature
                // count can be lower than the record count. A layer with none of these still
                // writes a file with an empty features array.
                if (geometry != null) {
                    JSONObject feature = new JSONObject();
                    feature.put("type", "Feature");
                    // Only geometry is exported; every feature gets an empty properties object,
                    // with no attribute values.
                    feature.put("properties", new JSONObject());
                    feature.put("geometry", geometry);
                    features.put(feature);
                }
            }
            JSONObject collection = new JSONObject();
            collection.put("type", "FeatureCollection");
            collection.put("features", features);
            String fileName = baseName + ".json";
            // FileOutputStream replaces any earlier baseName.json in the same directory.
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), "UTF-8");
            try {
                writer.write(collection.toString());
            } finally {
                // Closing in finally releases the file even when write throws; that IOException
                // then reaches the catch, and main returns null.
                writer.close();
            }
            return fileName;
        } catch (JSONException | IOException e) {
            return null;
        }
    }

    /**
     * Returns null for any type it does not map, which main treats as skip. Each polyline record
     * becomes a single LineString, since the reader already splits multi-part lines into separate
     * records.
     */
    private static JSONObject toGeoJSON(ShapeGeometry geometry) throws JSONException {
        JSONObject object = new JSONObject();
        if (geometry instanceof PointGeometry) {
            object.put("type", "Point");
            object.put("coordinates", position(((PointGeometry) geometry).getCoordinates()));
        } else if (geometry instanceof PolylineGeometry) {
            object.put("type", "LineString");
            object.put("coordinates", positions(((PolylineGeometry) geometry).getPoints()));
        } else if (geometry instanceof PolygonGeometry) {
            // Each part becomes one ring in file order, so a polygon of two parts gives
            // coordinates of the form [[ring one], [ring two]].
            JSONArray rings = new JSONArray();
            for (List<double[]> ring : ((PolygonGeometry) geometry).getParts()) {
                rings.put(positions(ring));
            }
            object.put("type", "Polygon");
            object.put("coordinates", rings);
        } else {
            return null;
        }
        return object;
    }

    private static JSONArray positions(List<double[]> points) throws JSONException {
        JSONArray array = new JSONArray();
        for (double[] point : points) {
            array.put(position(point));
        }
        return array;
    }

    /**
     * Only the first two values are written, x then y. For example, {116.4, 39.9} becomes
     * [116.4,39.9].
     */
    private static JSONArray position(double[] xy) throws JSONException {
        JSONArray array = new JSONArray();
        array.put(xy[0]);
        array.put(xy[1]);
        return array;
    }
}
