// Replacement for OSMBonusPack: KmlLineString, a KML LineString; builds a Polyline.
package org.osmdroid.bonuspack.kml;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Turns its points into a Polyline, styled by the styler or else by the placemark's style and
 * visibility, and into KML or GeoJSON LineStrings.
 */
public class KmlLineString extends KmlGeometry {

    public KmlLineString() {
        mCoordinates = new ArrayList<>();
    }

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Polyline polyline = new Polyline(map);
        polyline.setPoints(mCoordinates);
        describe(polyline, kmlPlacemark);
        if (styler != null) {
            styler.onLineString(polyline, kmlPlacemark, this);
        } else {
            styleOutline(polyline.getOutlinePaint(), styleOf(kmlPlacemark, defaultStyle, kmlDocument));
            polyline.setEnabled(kmlPlacemark.mVisibility);
        }
        return polyline;
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<LineString>\n");
        writeCoordinates(writer, mCoordinates);
        writer.write("</LineString>\n");
    }

    @Override
    JSONObject asGeoJSON() throws JSONException {
        JSONObject geometry = new JSONObject();
        geometry.put("type", "LineString");
        geometry.put("coordinates", positions(mCoordinates));
        return geometry;
    }
}
