package com.fentevel.app.config;

public class StoragePaths {
    /**
     * Computed once, when this class first initializes, from AppState.baseFilePath. A null path
     * yields a "null/fentevel/..." prefix, and later changes to the path are not picked up.
     */
    public static String exportDir = AppState.baseFilePath + "/fentevel/export";
    public static String importDir = AppState.baseFilePath + "/fentevel/import";
    public static String downloadDir = AppState.baseFilePath + "/fentevel/download/";
    public static String sqliteSuffix = ".sqlite";
    public static String osmdroidPrefsName = "osmdroid_google_Satellite";
    public static String downloadSubPath = "/fentevel/download";
    public static String tilesSubPath = "/fentevel/tiles";
    /**
     * Copies exportDir's value at initialization; it is not a live link to exportDir.
     */
    public static String defaultExportDir = exportDir;
    public static String exportFolderName = "/六寸地图/导出";
    public static String defaultImportDir = importDir;
    public static String rootFolderId = "1";
    public static String disabledFlag = "0";
    public static String historicalImageMapType = "historical_image_arcgis";
}
