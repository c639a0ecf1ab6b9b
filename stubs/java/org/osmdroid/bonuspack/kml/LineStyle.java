// Replacement for OSMBonusPack: LineStyle, the color and width of KML lines and outlines.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;

public class LineStyle extends ColorStyle {
    public float mWidth;

    public LineStyle() {
        this(0xFF000000, 1.0f);
    }

    public LineStyle(int color, float width) {
        super(color);
        mWidth = width;
    }

    @Override
    void writeAsKML(Writer writer, String tag) throws IOException {
        writer.write("<" + tag + ">\n");
        writeColor(writer);
        writer.write("<width>" + KmlDocument.number(mWidth) + "</width>\n");
        writer.write("</" + tag + ">\n");
    }
}
