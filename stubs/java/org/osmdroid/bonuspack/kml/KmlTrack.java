// Replacement for OSMBonusPack: KmlTrack, a KML gx:Track (times and coordinates); builds a Polyline.
package org.osmdroid.bonuspack.kml;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class KmlTrack extends KmlGeometry {
    /** The when values as written in the file, one for each coordinate. */
    public ArrayList<String> mWhen = new ArrayList<>();

    public KmlTrack() {
        mCoordinates = new ArrayList<>();
    }

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Polyline polyline = new Polyline(map);
        polyline.setPoints(mCoordinates);
        describe(polyline, kmlPlacemark);
        if (styler != null) {
            styler.onTrack(polyline, kmlPlacemark, this);
        } else {
            styleOutline(polyline.getOutlinePaint(), styleOf(kmlPlacemark, defaultStyle, kmlDocument));
            polyline.setEnabled(kmlPlacemark.mVisibility);
        }
        return polyline;
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<gx:Track>\n");
        // Writes each stored when text as it is, only escaped. OSMBonusPack's KmlTrack holds its
        // when values as Date objects, not strings.
        for (String when : mWhen) {
            writer.write("<when>" + KmlDocument.escape(when) + "</when>\n");
        }
        for (GeoPoint point : mCoordinates) {
            writer.write("<gx:coord>" + KmlDocument.number(point.getLongitude()) + " " + KmlDocument.number(point.getLatitude())
                    + " " + KmlDocument.number(point.getAltitude()) + "</gx:coord>\n");
        }
        writer.write("</gx:Track>\n");
    }

    @Override
    JSONObject asGeoJSON() throws JSONException {
        JSONObject geometry = new JSONObject();
        geometry.put("type", "LineString");
        geometry.put("coordinates", positions(mCoordinates));
        return geometry;
    }
}
