// Replacement for OSMBonusPack: KmlPolygon, a KML Polygon (outer ring and holes); builds a Polygon.
package org.osmdroid.bonuspack.kml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class KmlPolygon extends KmlGeometry {
    public ArrayList<ArrayList<GeoPoint>> mHoles;

    public KmlPolygon() {
        mCoordinates = new ArrayList<>();
    }

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Polygon polygon = new Polygon(map);
        polygon.setPoints(mCoordinates);
        if (mHoles != null) {
            polygon.setHoles(mHoles);
        }
        describe(polygon, kmlPlacemark);
        if (styler != null) {
            styler.onPolygon(polygon, kmlPlacemark, this);
        } else {
            Style style = styleOf(kmlPlacemark, defaultStyle, kmlDocument);
            styleOutline(polygon.getOutlinePaint(), style);
            if (style != null && style.mPolyStyle != null) {
                polygon.getFillPaint().setColor(style.mPolyStyle.mColor);
            }
            polygon.setEnabled(kmlPlacemark.mVisibility);
        }
        return polygon;
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<Polygon>\n<outerBoundaryIs>\n<LinearRing>\n");
        writeCoordinates(writer, mCoordinates);
        writer.write("</LinearRing>\n</outerBoundaryIs>\n");
        if (mHoles != null) {
            for (ArrayList<GeoPoint> hole : mHoles) {
                writer.write("<innerBoundaryIs>\n<LinearRing>\n");
                writeCoordinates(writer, hole);
                writer.write("</LinearRing>\n</innerBoundaryIs>\n");
            }
        }
        writer.write("</Polygon>\n");
    }

    @Override
    JSONObject asGeoJSON() throws JSONException {
        JSONArray rings = new JSONArray();
        rings.put(positions(mCoordinates));
        if (mHoles != null) {
            for (ArrayList<GeoPoint> hole : mHoles) {
                rings.put(positions(hole));
            }
        }
        JSONObject geometry = new JSONObject();
        geometry.put("type", "Polygon");
        geometry.put("coordinates", rings);
        return geometry;
    }
}
