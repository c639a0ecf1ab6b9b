// Replacement for OSMBonusPack: KmlPlacemark, a KML feature with one geometry.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class KmlPlacemark extends KmlFeature {
    public KmlGeometry mGeometry;

    public KmlPlacemark() {
    }

    /** A point placemark from a marker (its title, snippet, enabled state and position). */
    public KmlPlacemark(Marker marker) {
        mName = marker.getTitle();
        mDescription = marker.getSnippet();
        mVisibility = marker.isEnabled();
        mGeometry = new KmlPoint(marker.getPosition());
    }

    /** A line placemark; its outline color and width become a style added to the document. */
    public KmlPlacemark(Polyline polyline, KmlDocument kmlDoc) {
        mName = polyline.getTitle();
        mDescription = polyline.getSnippet();
        mVisibility = polyline.isEnabled();
        KmlLineString lineString = new KmlLineString();
        lineString.mCoordinates = new ArrayList<>(polyline.getActualPoints());
        mGeometry = lineString;
        Style style = new Style();
        style.mLineStyle = new LineStyle(polyline.getOutlinePaint().getColor(), polyline.getOutlinePaint().getStrokeWidth());
        mStyle = kmlDoc.addStyle(style);
    }

    /** A polygon placemark (with its holes); outline and fill become a style added to the document. */
    public KmlPlacemark(Polygon polygon, KmlDocument kmlDoc) {
        mName = polygon.getTitle();
        mDescription = polygon.getSnippet();
        mVisibility = polygon.isEnabled();
        KmlPolygon kmlPolygon = new KmlPolygon();
        kmlPolygon.mCoordinates = new ArrayList<>(polygon.getActualPoints());
        List<List<GeoPoint>> holes = polygon.getHoles();
        if (holes != null && !holes.isEmpty()) {
            kmlPolygon.mHoles = new ArrayList<>();
            for (List<GeoPoint> hole : holes) {
                kmlPolygon.mHoles.add(new ArrayList<>(hole));
            }
        }
        mGeometry = kmlPolygon;
        Style style = new Style();
        style.mPolyStyle = new ColorStyle(polygon.getFillPaint().getColor());
        style.mLineStyle = new LineStyle(polygon.getOutlinePaint().getColor(), polygon.getOutlinePaint().getStrokeWidth());
        mStyle = kmlDoc.addStyle(style);
    }

    @Override
    public BoundingBox getBoundingBox() {
        return mGeometry != null ? mGeometry.getBoundingBox() : null;
    }

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        return mGeometry != null ? mGeometry.buildOverlay(map, defaultStyle, styler, this, kmlDocument) : null;
    }

    @Override
    void writeAsKML(Writer writer, boolean isDocument, KmlDocument kmlDocument) throws IOException {
        writer.write("<Placemark" + (mId != null ? " id='" + KmlDocument.escape(mId) + "'" : "") + ">\n");
        writeCommon(writer);
        if (mGeometry != null) {
            mGeometry.writeAsKML(writer);
        }
        writer.write("</Placemark>\n");
    }
}
