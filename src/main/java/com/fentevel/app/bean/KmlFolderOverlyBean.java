/*
 * Pairs a string id with an osmdroid FolderOverlay, both fixed at construction and read through
 * getters. The overlay reference is stored, not copied.
 */
package com.fentevel.app.bean;

import org.osmdroid.views.overlay.FolderOverlay;

public class KmlFolderOverlyBean {
    private String id;
    private FolderOverlay folderOverlay;

    public KmlFolderOverlyBean(String id, FolderOverlay folderOverlay) {
        this.id = id;
        this.folderOverlay = folderOverlay;
    }

    public String getId() {
        return id;
    }

    public FolderOverlay getFolderOverlay() {
        return folderOverlay;
    }
}
