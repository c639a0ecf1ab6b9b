package com.fentevel.app.engine.kml;

import com.fentevel.app.core.import_engine.CustomKmlDocument;

/**
 * The old layer's name for core.import_engine.CustomKmlDocument.
 */
public class MyKmlDocument extends CustomKmlDocument {
}
