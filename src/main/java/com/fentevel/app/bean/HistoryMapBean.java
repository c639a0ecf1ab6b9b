/*
 * Public-field holder with the same seven strings as Historicalbean, plus a nullable Long
 * dataLong.
 */
package com.fentevel.app.bean;

public class HistoryMapBean {
    public String code;
    public String dateStr;
    public String itemID;
    public String itemTitle;
    public String itemURL;
    public String metadataLayerItemID;
    public String metadataLayerUrl;
    public Long dataLong;
}
