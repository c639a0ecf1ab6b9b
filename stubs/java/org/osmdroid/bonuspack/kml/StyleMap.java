// Replacement for OSMBonusPack: StyleMap, the KML normal/highlight pair of style references.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class StyleMap extends StyleSelector {
    /**
     * A LinkedHashMap keeps the setPair order for writeAsKML. OSMBonusPack uses a HashMap, whose
     * iteration order is unspecified.
     */
    private final Map<String, String> mPairs = new LinkedHashMap<>();

    public void setPair(String key, String styleUrl) {
        mPairs.put(key, styleUrl);
    }

    public String getStyleUrl(String key) {
        return mPairs.get(key);
    }

    public Style getNormalStyle(KmlDocument doc) {
        return doc.getStyle(getStyleUrl("normal"));
    }

    @Override
    void writeAsKML(Writer writer, String styleId) throws IOException {
        writer.write("<StyleMap id='" + KmlDocument.escape(styleId) + "'>\n");
        for (Map.Entry<String, String> pair : mPairs.entrySet()) {
            writer.write("<Pair><key>" + KmlDocument.escape(pair.getKey()) + "</key><styleUrl>#"
                    + KmlDocument.escape(pair.getValue()) + "</styleUrl></Pair>\n");
        }
        writer.write("</StyleMap>\n");
    }
}
