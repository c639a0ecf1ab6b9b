package com.fentevel.app.core.import_engine;

import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.bonuspack.kml.StyleSelector;

import java.util.HashMap;

/**
 * The KML/KMZ/GeoJSON document of the label import, export and quick-edit screens: a bonuspack
 * KmlDocument that also hands out its style table (id → Style or StyleMap).
 */
public class CustomKmlDocument extends KmlDocument {

    public HashMap<String, StyleSelector> getStyles() {
        return mStyles;
    }
}
