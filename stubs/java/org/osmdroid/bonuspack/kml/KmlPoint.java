// Replacement for OSMBonusPack: KmlPoint, a KML Point; builds a Marker.
package org.osmdroid.bonuspack.kml;

import android.graphics.drawable.BitmapDrawable;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class KmlPoint extends KmlGeometry {

    public KmlPoint() {
        mCoordinates = new ArrayList<>();
    }

    public KmlPoint(GeoPoint position) {
        this();
        mCoordinates.add(position);
    }

    public GeoPoint getPosition() {
        return mCoordinates.isEmpty() ? null : mCoordinates.get(0);
    }

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Marker marker = new Marker(map);
        describe(marker, kmlPlacemark);
        marker.setPosition(getPosition());
        if (styler != null) {
            styler.onPoint(marker, kmlPlacemark, this);
        } else {
            Style style = styleOf(kmlPlacemark, defaultStyle, kmlDocument);
            if (style != null && style.mIconStyle != null && style.mIconStyle.mIcon != null) {
                marker.setIcon(new BitmapDrawable(map.getContext().getResources(), style.mIconStyle.mIcon));
                marker.setRotation(style.mIconStyle.mHeading);
            }
            marker.setEnabled(kmlPlacemark.mVisibility);
        }
        return marker;
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<Point>\n");
        writeCoordinates(writer, mCoordinates);
        writer.write("</Point>\n");
    }

    @Override
    JSONObject asGeoJSON() throws JSONException {
        JSONObject geometry = new JSONObject();
        geometry.put("type", "Point");
        geometry.put("coordinates", position(getPosition()));
        return geometry;
    }
}
