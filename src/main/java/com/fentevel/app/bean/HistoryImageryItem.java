/*
 * Holds one history imagery entry and converts it into a DB_MapDetail record. Nullable Integer
 * fields stay null when unset, so toMapDetail can tell a missing value from zero and fill in its
 * own default. The converted record always gets type "7" and MapTypeConstants.MAP_TYPE as its
 * maptype. The item's own maptype and sourceType are not carried over.
 */
package com.fentevel.app.bean;

import com.fentevel.app.constant.MapTypeConstants;

/** 历史影像列表项 */
public class HistoryImageryItem {
    private int id;
    private String name;
    private String title;
    private String attribution;
    private String subdomains;
    private String urltemplate;
    private String subdomainsRoad;
    private String urltemplateRoad;
    private String projection;
    /**
     * These are boxed so that an absent value is null rather than 0; toMapDetail replaces each
     * null with a fixed default.
     */
    private Integer vipCount;
    private Integer isDefault;
    private Integer sort;
    private String imgUrl;
    private String cdnKey;
    private Integer cdnStatus;
    private String maptype;
    private String sourceType;
    private Integer status;

    public String getAttribution() { return attribution; }

    public String getCdnKey() { return cdnKey; }

    public Integer getCdnStatus() { return cdnStatus; }

    public int getId() { return id; }

    public String getImgUrl() { return imgUrl; }

    public Integer getIsDefault() { return isDefault; }

    public String getMaptype() { return maptype; }

    public String getName() { return name; }

    public String getProjection() { return projection; }

    public Integer getSort() { return sort; }

    public String getSourceType() { return sourceType; }

    public Integer getStatus() { return status; }

    public String getSubdomains() { return subdomains; }

    public String getSubdomainsRoad() { return subdomainsRoad; }

    public String getTitle() { return title; }

    public String getUrltemplate() { return urltemplate; }

    public String getUrltemplateRoad() { return urltemplateRoad; }

    public Integer getVipCount() { return vipCount; }

    public void setAttribution(String attribution) { this.attribution = attribution; }

    public void setCdnKey(String cdnKey) { this.cdnKey = cdnKey; }

    public void setCdnStatus(Integer cdnStatus) { this.cdnStatus = cdnStatus; }

    public void setId(int id) { this.id = id; }

    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }

    public void setIsDefault(Integer isDefault) { this.isDefault = isDefault; }

    public void setMaptype(String maptype) { this.maptype = maptype; }

    public void setName(String name) { this.name = name; }

    public void setProjection(String projection) { this.projection = projection; }

    public void setSort(Integer sort) { this.sort = sort; }

    public void setSourceType(String sourceType) { this.sourceType = sourceType; }

    public void setStatus(Integer status) { this.status = status; }

    public void setSubdomains(String subdomains) { this.subdomains = subdomains; }

    public void setSubdomainsRoad(String subdomainsRoad) { this.subdomainsRoad = subdomainsRoad; }

    public void setTitle(String title) { this.title = title; }

    public void setUrltemplate(String urltemplate) { this.urltemplate = urltemplate; }

    public void setUrltemplateRoad(String urltemplateRoad) { this.urltemplateRoad = urltemplateRoad; }

    public void setVipCount(Integer vipCount) { this.vipCount = vipCount; }

    /**
     * Builds a new DB_MapDetail on every call. Attribution, URL templates, subdomains, imgUrl and
     * cdnKey are copied as they are, and nulls become defaults: name "", projection "EPSG:3857"
     * (Web Mercator), vipCount 0, isDefault 0, sort 10, cdnStatus 0, status 1. For example, an
     * item with id 5 and every other field null becomes id 5, name "", sort 10, status 1 and
     * projection "EPSG:3857".
     */
    public DB_MapDetail toMapDetail() {
        DB_MapDetail mapDetail = new DB_MapDetail();
        mapDetail.setId(id);
        mapDetail.setName(name != null ? name : "");
        mapDetail.setTitle(title);
        // Type and maptype are constants here, so every converted entry has the same values
        // whatever the item's own maptype holds.
        mapDetail.setType("7");
        mapDetail.setMaptype(MapTypeConstants.MAP_TYPE);
        mapDetail.setAttribution(attribution);
        mapDetail.setUrltemplate(urltemplate);
        mapDetail.setSubdomains(subdomains);
        mapDetail.setUrltemplateRoad(urltemplateRoad);
        mapDetail.setSubdomainsRoad(subdomainsRoad);
        mapDetail.setProjection(projection != null ? projection : "EPSG:3857");
        mapDetail.setVipCount(vipCount != null ? vipCount : 0);
        mapDetail.setIsDefault(isDefault != null ? isDefault : 0);
        mapDetail.setSort(sort != null ? sort : 10);
        mapDetail.setImgUrl(imgUrl);
        mapDetail.setCdnKey(cdnKey);
        mapDetail.setCdnStatus(cdnStatus != null ? cdnStatus : 0);
        mapDetail.setStatus(status != null ? status : 1);
        // The zoom range is fixed at 0 to 20 for every entry; the item has no zoom fields of its
        // own.
        mapDetail.setMinzoom(0);
        mapDetail.setMaxzoom(20);
        return mapDetail;
    }
}
