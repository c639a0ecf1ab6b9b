/*
 * Plain holder of seven string fields describing a dated item, its URL and an associated metadata
 * layer, each with a getter and setter that do no checks. Every field stays null until it is set,
 * and the same seven names appear as public fields in HistoryMapBean.
 */
package com.fentevel.app.bean;

public class Historicalbean {

    /**
     * Kept as a String like every other field here, so no numeric parsing or range check happens.
     */
    private String code;
    /**
     * The date stays raw text; nothing in this class parses or checks its format.
     */
    private String dateStr;
    private String itemID;
    private String itemTitle;
    private String itemURL;
    private String metadataLayerItemID;
    private String metadataLayerUrl;

    public String getCode() {
        return code;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemURL() {
        return itemURL;
    }

    public String getMetadataLayerItemID() {
        return metadataLayerItemID;
    }

    public String getMetadataLayerUrl() {
        return metadataLayerUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemURL(String itemURL) {
        this.itemURL = itemURL;
    }

    public void setMetadataLayerItemID(String metadataLayerItemID) {
        this.metadataLayerItemID = metadataLayerItemID;
    }

    public void setMetadataLayerUrl(String metadataLayerUrl) {
        this.metadataLayerUrl = metadataLayerUrl;
    }
}
