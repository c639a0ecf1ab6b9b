/*
 * Holds three Android application package names as public, non-final static strings.
 */
package com.fentevel.app.config;

public class AppPackages {
    public static String wechatPackage = "com.tencent.mm";
    public static String baiduMapPackage = "com.baidu.BaiduMap";
    public static String autonaviMapPackage = "com.autonavi.minimap";
}
