/*
 * Serializable point of interest within a YyPlateBean hierarchy: name, logo, icon, type, an
 * introduction text, a position and a list of YyPlatePointStoryBean entries in des.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class YyPlatePointBean implements Serializable {
    private String name;
    private String logo;
    private String type;
    private List<YyPlatePointStoryBean> des;
    private String introduce;
    /**
     * lat and lng are Strings, so placing the point needs Double parsing, which throws on null or
     * malformed text.
     */
    private String lat;
    private String lng;
    private String icon;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public List<YyPlatePointStoryBean> getDes() {
        return des;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getIcon() {
        return icon;
    }
}
