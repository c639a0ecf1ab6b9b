package com.fentevel.app.module.lablefile.shapefile.data;

import java.util.List;

/**
 * One shapefile layer as read by ShapefileReader: its records in file order (a PolyLine of several
 * parts as one record per part).
 */
public class ShapefileData {
    private List<ShapefileRecord> records;

    public ShapefileData(List<ShapefileRecord> records) {
        this.records = records;
    }

    public List<ShapefileRecord> getRecords() {
        return records;
    }
}
