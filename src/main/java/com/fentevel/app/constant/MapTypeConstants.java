package com.fentevel.app.constant;

public class MapTypeConstants {
    // maptype of the map records made from history imagery items
    public static final String MAP_TYPE = "history";
}
