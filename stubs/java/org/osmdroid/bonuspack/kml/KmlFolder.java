// Replacement for OSMBonusPack: KmlFolder, a KML Document/Folder holding features; builds a FolderOverlay.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Holds child features in order and fills them from overlays via addOverlay. It walks that list to
 * join bounding boxes, to build a FolderOverlay (dropping null overlays and setting enabled only
 * without a styler), and to write Document or Folder KML, with styles written only for Document.
 */
public class KmlFolder extends KmlFeature {
    public ArrayList<KmlFeature> mItems = new ArrayList<>();

    public KmlFolder() {
    }

    /** A folder made from a FolderOverlay: its name, description, enabled state and items. */
    public KmlFolder(FolderOverlay overlay, KmlDocument kmlDoc) {
        mName = overlay.getName();
        mDescription = overlay.getDescription();
        mVisibility = overlay.isEnabled();
        for (Overlay item : overlay.getItems()) {
            addOverlay(item, kmlDoc);
        }
    }

    public void add(KmlFeature item) {
        mItems.add(item);
    }

    /** Adds a Marker, Polyline, Polygon or FolderOverlay as a feature; other overlays are not added. */
    public boolean addOverlay(Overlay overlay, KmlDocument kmlDoc) {
        if (overlay == null) {
            return false;
        }
        KmlFeature feature;
        if (overlay instanceof FolderOverlay) {
            feature = new KmlFolder((FolderOverlay) overlay, kmlDoc);
        } else if (overlay instanceof Marker) {
            feature = new KmlPlacemark((Marker) overlay);
        } else if (overlay instanceof Polygon) {
            feature = new KmlPlacemark((Polygon) overlay, kmlDoc);
        } else if (overlay instanceof Polyline) {
            feature = new KmlPlacemark((Polyline) overlay, kmlDoc);
        } else {
            return false;
        }
        mItems.add(feature);
        return true;
    }

    @Override
    public BoundingBox getBoundingBox() {
        BoundingBox box = null;
        for (KmlFeature item : mItems) {
            BoundingBox itemBox = item.getBoundingBox();
            if (itemBox != null) {
                box = box == null ? itemBox : box.concat(itemBox);
            }
        }
        return box;
    }

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        FolderOverlay folder = new FolderOverlay();
        folder.setName(mName);
        folder.setDescription(mDescription);
        for (KmlFeature item : mItems) {
            Overlay overlay = item.buildOverlay(map, defaultStyle, styler, kmlDocument);
            if (overlay != null) {
                folder.add(overlay);
            }
        }
        if (styler == null) {
            folder.setEnabled(mVisibility);
        } else {
            styler.onFeature(folder, this);
        }
        return folder;
    }

    @Override
    void writeAsKML(Writer writer, boolean isDocument, KmlDocument kmlDocument) throws IOException {
        String tag = isDocument ? "Document" : "Folder";
        writer.write("<" + tag + (mId != null ? " id='" + KmlDocument.escape(mId) + "'" : "") + ">\n");
        writeCommon(writer);
        if (!mOpen) {
            writer.write("<open>0</open>\n");
        }
        if (isDocument) {
            kmlDocument.writeStyles(writer);
        }
        for (KmlFeature item : mItems) {
            item.writeAsKML(writer, false, kmlDocument);
        }
        writer.write("</" + tag + ">\n");
    }
}
