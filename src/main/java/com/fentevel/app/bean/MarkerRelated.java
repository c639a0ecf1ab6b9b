/*
 * Holds a marker's icon URL, which stays null until set, and a show-title flag that starts true
 * and is read through getIsShowTitle.
 */
package com.fentevel.app.bean;

public class MarkerRelated {
    private String markerIconUrl;
    private boolean isShowTitle = true;

    public String getMarkerIconUrl() {
        return markerIconUrl;
    }

    public void setMarkerIconUrl(String markerIconUrl) {
        this.markerIconUrl = markerIconUrl;
    }

    public boolean getIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }
}
