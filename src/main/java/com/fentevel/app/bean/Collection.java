/*
 * Serializable collection entry with an id, title, description, position, image list, icon URL,
 * collectTypeId, zoom, mapId and createTime.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class Collection implements Serializable {
    /**
     * Typed as a String and not a boolean, so callers compare its text.
     */
    private String isShow;
    private int id;
    private String title;
    private String description;
    private double lat;
    private double lng;
    private List<String> imageList;
    private String iconUrl;
    private int collectTypeId;
    /**
     * A String here, unlike the int zoom of City.
     */
    private String zoom;
    /**
     * Kept beside collectTypeId as two plain int references.
     */
    private int mapId;
    private String createTime;

    public String getIsShow() {
        return isShow;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getLat() {
        return lat;
    }

    /**
     * lat and lng are the only settable fields, so a point's position can be moved after it is
     * read.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCollectTypeId() {
        return collectTypeId;
    }

    public String getZoom() {
        return zoom;
    }

    public int getMapId() {
        return mapId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
