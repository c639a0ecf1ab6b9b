/*
 * Holds shared constant strings and codes: the APK name, a base64 PNG data-URI prefix, storage
 * paths under Global.baseFilePath for downloaded and cached tiles and for export and import,
 * search and score type codes, and names for saved KML, track, photo and label data.
 */
package com.fentevel.app.global;

public class Constant {
    public static String apkName = "fentevel.apk";
    public static String base64Header = "data:image/png;base64,";
    public static String picHeader = "fentevel_";
    /**
     * Built once when Constant initializes from the value Global.baseFilePath holds then; if it is
     * still null the path starts with the text null.
     */
    public static String downLoadTilePath = Global.baseFilePath + "/fentevel/download/";
    public static String downLoadTilePathEnd = ".sqlite";
    public static String downLoadTileFileName = "download" + downLoadTilePathEnd;
    public static String chcheTilePath = Global.baseFilePath + "/fentevel/tiles/";
    //搜索时代表搜索类型
    public static int SCORE_TYPE_HAIBA = 1;//海吧
    public static int SCORE_TYPE_STREET_SCAPE = 2;//街景

    //userCenter 代表选择查看多少分页类型
    public static int SCORE_TYPE_All_SCENE = 3;//获取所有的评分分类
    public static int SCORE_TYPE_SCENE = 4;//获取某个评分分类

    //kml序列化存储标识
    public static String KMLSpName = "native_kml";

    //轨迹谱存储
    public static String TrackerSpName = "native_tracker";
    public static String TrackerSpNameJson = "native_tracker_json";

    //照片记录
    public static String GisPhoteSpNameJson = "native_gis_photo";

    //标注点存储到本地
    public static String NativeLableSpName = "native_lable";
    //数据导出位置
    public static  String dateExportPath = Global.baseFilePath + "/fentevel/export";

    //数据导入位置
    public static  String dateImportPath = Global.baseFilePath + "/fentevel/import";
}
