/*
 * Holds one map source's settings as a mutable bean: names, zoom limits, tile URL templates with
 * their subdomain strings, CDN and street keys with status codes, display extras, and client-side
 * selection and edit flags. It extends DBFlow's BaseModel and implements Serializable, and every
 * field is a primitive or String. Accessors read and write fields directly, with no checks or
 * derived values, so any field can be set in any order.
 */
package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class DB_MapDetail extends BaseModel implements Serializable {
    /**
     * Like every int field here, id reads 0 until its setter is called.
     */
    private int id;
    private String name;
    private String type;
    /**
     * Nothing checks that minzoom is at most maxzoom; both setters accept any int, including
     * negatives, and store it unchanged.
     */
    private int minzoom;
    private int maxzoom;
    /**
     * Kept as an int rather than a boolean, so getIsDefault returns the raw number and callers
     * must compare it themselves.
     */
    private int isDefault;
    private int sort;


    /**
     * String fields stay null until set, so getters such as getTitle or getUrltemplate can return
     * null on a fresh instance.
     */
    private String title;
    private String attribution;
    private String maptype;
    private String streetKey;
    private int streetStatus;
    private String urltemplate;

    /**
     * Each URL template and each subdomains string is its own field with its own setter; setting
     * one never fills or changes another.
     */
    private String urltemplateTraffic;
    private String subdomainsTraffic;

    private String urltemplateRoad;
    private String subdomainsRoad;

    private String subdomains;

    private String urlTemplateStreet;
    private String cdnKey;
    private int cdnStatus;
    private int status;
    private String projection;
    private String imgUrl;
    private String cssFilter;
    private int vipCount;

    /**
     * isSelect and historySelect are separate flags that start false; changing one leaves the
     * other as it was.
     */
    private boolean isSelect;

    private boolean historySelect;



    /**
     * The only field with an initial value, so every new instance is editable until
     * setCanEdit(false) is called.
     */
    private boolean canEdit = true;

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit() {
    }

    public String getAttribution() {
        return attribution;
    }

    public String getCdnKey() {
        return cdnKey;
    }

    public int getCdnStatus() {
        return cdnStatus;
    }

    public String getCssFilter() {
        return cssFilter;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getMaptype() {
        return maptype;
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

    public String getProjection() {
        return projection;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getStreetKey() {
        return streetKey;
    }

    public int getStreetStatus() {
        return streetStatus;
    }

    public String getSubdomains() {
        return subdomains;
    }

    public String getSubdomainsRoad() {
        return subdomainsRoad;
    }

    public String getSubdomainsTraffic() {
        return subdomainsTraffic;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrlTemplateStreet() {
        return urlTemplateStreet;
    }

    public String getUrltemplate() {
        return urltemplate;
    }

    public String getUrltemplateRoad() {
        return urltemplateRoad;
    }

    public String getUrltemplateTraffic() {
        return urltemplateTraffic;
    }

    public int getVipCount() {
        return vipCount;
    }

    public boolean isHistorySelect() {
        return historySelect;
    }

    public void setHistorySelect(boolean historySelect) {
        this.historySelect = historySelect;
    }

    /**
     * Because the field is itself named isSelect, the getter and field share a name while the
     * setter is setSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    /**
     * This overload is the one that writes canEdit; passing false makes isCanEdit return false
     * afterwards.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCdnKey(String cdnKey) {
        this.cdnKey = cdnKey;
    }

    public void setCdnStatus(int cdnStatus) {
        this.cdnStatus = cdnStatus;
    }

    public void setCssFilter(String cssFilter) {
        this.cssFilter = cssFilter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMaptype(String maptype) {
        this.maptype = maptype;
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

    public void setProjection(String projection) {
        this.projection = projection;
    }

    /**
     * The parameter is named select, so the field is assigned without this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreetKey(String streetKey) {
        this.streetKey = streetKey;
    }

    public void setStreetStatus(int streetStatus) {
        this.streetStatus = streetStatus;
    }

    public void setSubdomains(String subdomains) {
        this.subdomains = subdomains;
    }

    public void setSubdomainsRoad(String subdomainsRoad) {
        this.subdomainsRoad = subdomainsRoad;
    }

    public void setSubdomainsTraffic(String subdomainsTraffic) {
        this.subdomainsTraffic = subdomainsTraffic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlTemplateStreet(String urlTemplateStreet) {
        this.urlTemplateStreet = urlTemplateStreet;
    }

    public void setUrltemplate(String urltemplate) {
        this.urltemplate = urltemplate;
    }

    public void setUrltemplateRoad(String urltemplateRoad) {
        this.urltemplateRoad = urltemplateRoad;
    }

    public void setUrltemplateTraffic(String urltemplateTraffic) {
        this.urltemplateTraffic = urltemplateTraffic;
    }

    /**
     * Stored as given with no lower bound, so a negative count set here is returned unchanged by
     * getVipCount.
     */
    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }
}
