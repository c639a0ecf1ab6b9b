/*
 * Serializable data holder for a map layer's configuration: fields named for a service URL and
 * image URL, layer list, style, spatial reference, format, request, version, tile width and
 * height, zoom range and transparency, plus status, a VIP count, timestamps, and two flags, isOpen
 * and excursion. It extends DBFlow's BaseModel, but no table mapping for it appears in this class.
 * Every accessor reads or writes its field directly, with no validation or conversion.
 */
package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Implements Serializable and marks no field transient, so Java serialization writes every field
 * listed below.
 */
public class DB_Wms extends BaseModel implements Serializable {

    /**
     * Timestamps are kept as raw Strings; nothing here parses or checks their format.
     */
    private String createTime;
    private String format;
    private int height;
    /**
     * Package-private, unlike every other field, so code in com.fentevel.app.bean can read or
     * write it without getId or setId.
     */
    int id;
    private String imgUrl;
    private String layers;
    /**
     * No check keeps minzoom at or below maxzoom; each setter stores whatever it is given.
     */
    private int maxzoom;
    private int minzoom;
    private String name;
    private String request;
    private String service;
    private String srs;
    private int status;
    private String style;
    private String title;
    /**
     * Held as an int rather than a boolean, so any value can be stored.
     */
    private int transparent;
    private String updateTime;
    private String url;
    private String version;
    private int vipCount;
    private int width;
    private String workSpace;
    /**
     * Both flags start false until their setters run.
     */
    private boolean isOpen;
    private boolean excursion;

    public String getCreateTime() {
        return createTime;
    }

    public String getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLayers() {
        return layers;
    }

    public int getMaxzoom() {
        return maxzoom;
    }

    public int getMinzoom() {
        return minzoom;
    }

    public String getName() {
        return name;
    }

    public String getRequest() {
        return request;
    }

    public String getService() {
        return service;
    }

    public String getSrs() {
        return srs;
    }

    public int getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public int getTransparent() {
        return transparent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVipCount() {
        return vipCount;
    }

    public int getWidth() {
        return width;
    }

    public String getWorkSpace() {
        return workSpace;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isExcursion() {
        return excursion;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExcursion(boolean excursion) {
        this.excursion = excursion;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLayers(String layers) {
        this.layers = layers;
    }

    public void setMaxzoom(int maxzoom) {
        this.maxzoom = maxzoom;
    }

    public void setMinzoom(int minzoom) {
        this.minzoom = minzoom;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Bean-style boolean pair: setOpen writes the field that isOpen() returns.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSrs(String srs) {
        this.srs = srs;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransparent(int transparent) {
        this.transparent = transparent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWorkSpace(String workSpace) {
        this.workSpace = workSpace;
    }
}
