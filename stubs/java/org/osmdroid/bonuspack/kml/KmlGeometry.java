// Replacement for OSMBonusPack: KmlGeometry, the coordinates of a placemark; builds its map overlay.
package org.osmdroid.bonuspack.kml;

import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayWithIW;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a geometry's id and points and gives subclasses shared helpers: info-window text from the
 * placemark, style lookup falling back to the default, and outline paint from the line style. It
 * converts points to and from KML "lon,lat,alt" text and GeoJSON arrays, dropping altitude 0 in
 * GeoJSON and skipping tuples with under two values.
 */
public abstract class KmlGeometry {
    public String mId;
    public ArrayList<GeoPoint> mCoordinates;

    public BoundingBox getBoundingBox() {
        return mCoordinates != null && !mCoordinates.isEmpty() ? BoundingBox.fromGeoPoints(mCoordinates) : null;
    }

    public abstract Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                         KmlPlacemark kmlPlacemark, KmlDocument kmlDocument);

    abstract void writeAsKML(Writer writer) throws IOException;

    abstract JSONObject asGeoJSON() throws JSONException;

    void describe(OverlayWithIW overlay, KmlPlacemark kmlPlacemark) {
        overlay.setTitle(kmlPlacemark.mName);
        overlay.setSnippet(kmlPlacemark.mDescription);
        overlay.setSubDescription(kmlPlacemark.getExtendedDataAsText());
        overlay.setRelatedObject(this);
        overlay.setId(mId);
    }

    /** The placemark's own style, else the default style. */
    static Style styleOf(KmlPlacemark kmlPlacemark, Style defaultStyle, KmlDocument kmlDocument) {
        Style style = kmlDocument != null ? kmlDocument.getStyle(kmlPlacemark.mStyle) : null;
        return style != null ? style : defaultStyle;
    }

    static void styleOutline(Paint paint, Style style) {
        if (style != null && style.mLineStyle != null) {
            paint.setColor(style.mLineStyle.mColor);
            paint.setStrokeWidth(style.mLineStyle.mWidth);
        }
    }

    static void writeCoordinates(Writer writer, List<GeoPoint> points) throws IOException {
        writer.write("<coordinates>");
        if (points != null) {
            for (GeoPoint point : points) {
                writer.write(KmlDocument.number(point.getLongitude()) + "," + KmlDocument.number(point.getLatitude())
                        + "," + KmlDocument.number(point.getAltitude()) + " ");
            }
        }
        writer.write("</coordinates>\n");
    }

    static ArrayList<GeoPoint> parseCoordinates(String text) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        for (String tuple : text.trim().split("\\s+")) {
            if (tuple.isEmpty()) {
                continue;
            }
            String[] parts = tuple.split(",");
            if (parts.length < 2) {
                continue;
            }
            double lon = Double.parseDouble(parts[0]);
            double lat = Double.parseDouble(parts[1]);
            points.add(parts.length > 2 && !parts[2].isEmpty()
                    ? new GeoPoint(lat, lon, Double.parseDouble(parts[2])) : new GeoPoint(lat, lon));
        }
        return points;
    }

    static JSONArray position(GeoPoint point) throws JSONException {
        JSONArray position = new JSONArray();
        position.put(point.getLongitude());
        position.put(point.getLatitude());
        if (point.getAltitude() != 0) {
            position.put(point.getAltitude());
        }
        return position;
    }

    static JSONArray positions(List<GeoPoint> points) throws JSONException {
        JSONArray array = new JSONArray();
        for (GeoPoint point : points) {
            array.put(position(point));
        }
        return array;
    }

    static GeoPoint parsePosition(JSONArray position) throws JSONException {
        return position.length() > 2
                ? new GeoPoint(position.getDouble(1), position.getDouble(0), position.getDouble(2))
                : new GeoPoint(position.getDouble(1), position.getDouble(0));
    }

    static ArrayList<GeoPoint> parsePositions(JSONArray positions) throws JSONException {
        ArrayList<GeoPoint> points = new ArrayList<>();
        for (int i = 0; i < positions.length(); i++) {
            points.add(parsePosition(positions.getJSONArray(i)));
        }
        return points;
    }
}
