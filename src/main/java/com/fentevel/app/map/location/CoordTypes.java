/*
 * Holds shared constants: coordinate system name strings, two integer type codes, and a mutable
 * array of scale steps from 0.1 to 0.8.
 */
package com.fentevel.app.map.location;

/**
 * 坐标系常量定义
 */
public class CoordTypes {

    // 坐标系类型常量
    public static final String GCJ02 = "gcj02";   // 高德坐标系
    public static final String BD09LL = "bd09ll"; // 百度经纬度坐标
    public static final String BD09 = "bd09";     // 百度坐标

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static float[] SCALE_STEPS = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
