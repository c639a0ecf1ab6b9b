package com.fentevel.app.map.history;

/**
 * One date of the history imagery strip: its release code and the date shown.
 */
public class TimelineItem {
    public int code;
    public String date;
}
