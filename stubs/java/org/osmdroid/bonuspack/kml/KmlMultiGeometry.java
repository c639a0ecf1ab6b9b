// Replacement for OSMBonusPack: KmlMultiGeometry, several geometries of one placemark; builds a FolderOverlay.
package org.osmdroid.bonuspack.kml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class KmlMultiGeometry extends KmlGeometry {
    public ArrayList<KmlGeometry> mItems = new ArrayList<>();

    public void addItem(KmlGeometry item) {
        mItems.add(item);
    }

    @Override
    public BoundingBox getBoundingBox() {
        BoundingBox box = null;
        for (KmlGeometry item : mItems) {
            BoundingBox itemBox = item.getBoundingBox();
            if (itemBox != null) {
                box = box == null ? itemBox : box.concat(itemBox);
            }
        }
        return box;
    }

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        FolderOverlay folder = new FolderOverlay();
        for (KmlGeometry item : mItems) {
            Overlay overlay = item.buildOverlay(map, defaultStyle, styler, kmlPlacemark, kmlDocument);
            if (overlay != null) {
                folder.add(overlay);
            }
        }
        return folder;
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<MultiGeometry>\n");
        for (KmlGeometry item : mItems) {
            item.writeAsKML(writer);
        }
        writer.write("</MultiGeometry>\n");
    }

    @Override
    JSONObject asGeoJSON() throws JSONException {
        JSONArray geometries = new JSONArray();
        for (KmlGeometry item : mItems) {
            geometries.put(item.asGeoJSON());
        }
        JSONObject geometry = new JSONObject();
        geometry.put("type", "GeometryCollection");
        geometry.put("geometries", geometries);
        return geometry;
    }
}
