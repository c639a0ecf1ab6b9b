package com.fentevel.app.map.history;

/**
 * Source of history imagery, by the sourceType text of HistoryImageryItem.
 */
public enum SourceType {
    ARCGIS_WAYBACK("arcgis_wayback");

    private final String type;

    SourceType(String type) {
        this.type = type;
    }

    /**
     * An unknown or null type gives ARCGIS_WAYBACK.
     */
    public static SourceType fromType(String type) {
        for (SourceType sourceType : values()) {
            if (sourceType.type.equalsIgnoreCase(type) || sourceType.name().equalsIgnoreCase(type)) {
                return sourceType;
            }
        }
        return ARCGIS_WAYBACK;
    }
}
