package com.fentevel.app.config;

public class StoragePaths {
    /**
     * Computed once, when this class first initializes, from AppState.currentMapName. A null name
     * yields a "null/fentevel/..." prefix, and later changes to the name are not picked up.
     */
    public static String exportDir = AppState.currentMapName + "/fentevel/export";
    public static String importDir = AppState.currentMapName + "/fentevel/import";
    public static String downloadDir = AppState.currentMapName + "/fentevel/download/";
    public static String sqliteSuffix = ".sqlite";
    public static String satelliteTableName = "osmdroid_google_Satellite";
    public static String downloadSubPath = "/fentevel/download";
    public static String tilesSubPath = "/fentevel/tiles";
    /**
     * Copies exportDir's value at initialization; it is not a live link to exportDir.
     */
    public static String defaultExportDir = exportDir;
    public static String exportFolderName = "/六寸地图/导出";
    public static String defaultImportDir = importDir;
    public static String enabledFlag = "1";
    public static String disabledFlag = "0";
    public static String historicalImageTable = "historical_image_arcgis";
}
