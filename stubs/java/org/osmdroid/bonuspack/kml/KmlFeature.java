// Replacement for OSMBonusPack: KmlFeature, the common part of KML folders and placemarks.
package org.osmdroid.bonuspack.kml;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the fields that folders and placemarks share and writes the common ones out: writeCommon
 * emits the name, the description as CDATA, visibility only when false, a '#'-prefixed styleUrl,
 * and extended data. propertiesAsGeoJSON puts extended data first, so name and description
 * override keys of the same name.
 */
public abstract class KmlFeature {
    public String mId;
    public String mName;
    public String mDescription;
    public boolean mVisibility = true;
    public boolean mOpen = true;
    /** Id of the feature's style in the document (without '#'). */
    public String mStyle;
    public LinkedHashMap<String, String> mExtendedData;

    /** Called by buildOverlay for each overlay it makes, in place of the default styling. */
    public interface Styler {
        void onFeature(Overlay overlay, KmlFeature kmlFeature);

        void onPoint(Marker marker, KmlPlacemark kmlPlacemark, KmlPoint kmlPoint);

        void onLineString(Polyline polyline, KmlPlacemark kmlPlacemark, KmlLineString kmlLineString);

        void onPolygon(Polygon polygon, KmlPlacemark kmlPlacemark, KmlPolygon kmlPolygon);

        void onTrack(Polyline polyline, KmlPlacemark kmlPlacemark, KmlTrack kmlTrack);
    }

    public abstract BoundingBox getBoundingBox();

    public abstract Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument);

    abstract void writeAsKML(Writer writer, boolean isDocument, KmlDocument kmlDocument) throws IOException;

    String getExtendedDataAsText() {
        if (mExtendedData == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : mExtendedData.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append("<br>\n");
        }
        return text.toString();
    }

    void writeCommon(Writer writer) throws IOException {
        if (mName != null) {
            writer.write("<name>" + KmlDocument.escape(mName) + "</name>\n");
        }
        if (mDescription != null) {
            writer.write("<description><![CDATA[" + mDescription.replace("]]>", "]]]]><![CDATA[>") + "]]></description>\n");
        }
        if (!mVisibility) {
            writer.write("<visibility>0</visibility>\n");
        }
        if (mStyle != null) {
            writer.write("<styleUrl>#" + KmlDocument.escape(mStyle) + "</styleUrl>\n");
        }
        if (mExtendedData != null && !mExtendedData.isEmpty()) {
            writer.write("<ExtendedData>\n");
            for (Map.Entry<String, String> entry : mExtendedData.entrySet()) {
                writer.write("<Data name='" + KmlDocument.escape(entry.getKey()) + "'><value>"
                        + KmlDocument.escape(entry.getValue()) + "</value></Data>\n");
            }
            writer.write("</ExtendedData>\n");
        }
    }

    JSONObject propertiesAsGeoJSON() throws JSONException {
        JSONObject properties = new JSONObject();
        if (mExtendedData != null) {
            for (Map.Entry<String, String> entry : mExtendedData.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        if (mName != null) {
            properties.put("name", mName);
        }
        if (mDescription != null) {
            properties.put("description", mDescription);
        }
        return properties;
    }
}
