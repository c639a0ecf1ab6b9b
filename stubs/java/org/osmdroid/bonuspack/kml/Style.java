// Replacement for OSMBonusPack: Style, a KML style with its icon, line and polygon parts.
package org.osmdroid.bonuspack.kml;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Writer;

public class Style extends StyleSelector {
    public ColorStyle mPolyStyle;
    public LineStyle mLineStyle;
    public IconStyle mIconStyle;

    public Style() {
    }

    public Style(Bitmap icon, int lineColor, float lineWidth, int fillColor) {
        mIconStyle = new IconStyle(icon);
        mLineStyle = new LineStyle(lineColor, lineWidth);
        mPolyStyle = new ColorStyle(fillColor);
    }

    @Override
    void writeAsKML(Writer writer, String styleId) throws IOException {
        writer.write("<Style id='" + KmlDocument.escape(styleId) + "'>\n");
        if (mIconStyle != null) {
            mIconStyle.writeAsKML(writer, "IconStyle");
        }
        if (mLineStyle != null) {
            mLineStyle.writeAsKML(writer, "LineStyle");
        }
        if (mPolyStyle != null) {
            mPolyStyle.writeAsKML(writer, "PolyStyle");
        }
        writer.write("</Style>\n");
    }
}
