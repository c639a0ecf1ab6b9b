// Replacement for OSMBonusPack: StyleSelector, the common type of KML Style and StyleMap.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;

public abstract class StyleSelector {
    abstract void writeAsKML(Writer writer, String styleId) throws IOException;
}
