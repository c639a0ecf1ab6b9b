package com.fentevel.app.core.offline;

/**
 * State of an offline map region on this device.
 */
public enum RegionStatus {
    // the server has no file for the region
    UNAVAILABLE,
    // not downloaded yet
    DOWNLOAD,
    // downloaded, and the server has a newer file
    UPDATE,
    DOWNLOADED
}
