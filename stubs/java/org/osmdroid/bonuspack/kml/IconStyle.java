// Replacement for OSMBonusPack: IconStyle, the icon of KML points (its href, and a bitmap when one was given).
package org.osmdroid.bonuspack.kml;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Writer;

public class IconStyle extends ColorStyle {
    public float mScale = 1.0f;
    public float mHeading;
    public String mHref;
    public Bitmap mIcon;

    public IconStyle() {
        super(0xFFFFFFFF);
    }

    public IconStyle(Bitmap icon) {
        this();
        mIcon = icon;
    }

    @Override
    void writeAsKML(Writer writer, String tag) throws IOException {
        writer.write("<" + tag + ">\n");
        writeColor(writer);
        writer.write("<scale>" + KmlDocument.number(mScale) + "</scale>\n");
        writer.write("<heading>" + KmlDocument.number(mHeading) + "</heading>\n");
        if (mHref != null) {
            writer.write("<Icon><href>" + KmlDocument.escape(mHref) + "</href></Icon>\n");
        }
        writer.write("</" + tag + ">\n");
    }
}
