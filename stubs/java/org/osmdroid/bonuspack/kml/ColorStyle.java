// Replacement for OSMBonusPack: ColorStyle, a KML color (kept as Android ARGB) and color mode.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

public class ColorStyle {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_RANDOM = 1;

    public int mColor;
    public int mColorMode;

    public ColorStyle() {
        this(0);
    }

    public ColorStyle(int color) {
        mColor = color;
        mColorMode = MODE_NORMAL;
    }

    /** KML aabbggrr → Android aarrggbb. */
    static int parseKMLColor(String text) {
        String hex = text.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        long abgr = Long.parseLong(hex, 16);
        if (hex.length() <= 6) {
            abgr |= 0xFF000000L;
        }
        int value = (int) abgr;
        return (value & 0xFF00FF00) | ((value & 0x000000FF) << 16) | ((value >>> 16) & 0x000000FF);
    }

    static String colorAsKMLString(int argb) {
        int abgr = (argb & 0xFF00FF00) | ((argb & 0x000000FF) << 16) | ((argb >>> 16) & 0x000000FF);
        return String.format(Locale.US, "%08x", abgr);
    }

    void writeColor(Writer writer) throws IOException {
        writer.write("<color>" + colorAsKMLString(mColor) + "</color>\n");
        // Here MODE_RANDOM only adds the colorMode tag on output. The library's ColorStyle also
        // has getFinalColor, which returns a randomised color in that mode.
        if (mColorMode == MODE_RANDOM) {
            writer.write("<colorMode>random</colorMode>\n");
        }
    }

    void writeAsKML(Writer writer, String tag) throws IOException {
        writer.write("<" + tag + ">\n");
        writeColor(writer);
        writer.write("</" + tag + ">\n");
    }
}
