package com.fentevel.app.core.offline;

import android.content.Context;

import com.fentevel.app.FentevelApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The drone-zone (UOM) region data in use: the region files OfflineRegionStore holds. reload
 * reads the set again after a download or delete.
 */
public class OfflineMapManager {

    private static final OfflineMapManager INSTANCE = new OfflineMapManager();

    private final List<File> regionFiles = new ArrayList<>();

    private OfflineMapManager() {
    }

    public static OfflineMapManager getInstance() {
        return INSTANCE;
    }

    /**
     * Re-reads the downloaded region files. Does nothing before the application has started.
     */
    public synchronized void reload() {
        Context context = FentevelApplication.getAppContext();
        regionFiles.clear();
        if (context == null) {
            return;
        }
        File[] files = OfflineRegionStore.directory(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".dat")) {
                regionFiles.add(file);
            }
        }
    }
}
