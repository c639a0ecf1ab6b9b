/*
 * Serializable description of one map layer and its content: a URL template with min and max zoom,
 * a preview image, a name, a hierarchy of YyPlatePointBean points and two lists of
 * YyPlatePointStoryBean entries, before and after. All fields are read-only.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class YyPlateBean implements Serializable {
    private List<YyPlatePointBean> hierarchy;
    private String urlTemplate;
    /**
     * Zoom bounds are doubles, so fractional levels are kept; code that needs int zoom levels must
     * round or cast them.
     */
    private double minzoom;
    private double maxzoom;
    private String img_url;
    /**
     * after and before are separate lists of the same entry type; either may be null.
     */
    private List<YyPlatePointStoryBean> after;
    private List<YyPlatePointStoryBean> before;
    private String name;

    public List<YyPlatePointBean> getHierarchy() {
        return hierarchy;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public double getMinzoom() {
        return minzoom;
    }

    public double getMaxzoom() {
        return maxzoom;
    }

    public String getImg_url() {
        return img_url;
    }

    public List<YyPlatePointStoryBean> getAfter() {
        return after;
    }

    public List<YyPlatePointStoryBean> getBefore() {
        return before;
    }

    public String getName() {
        return name;
    }
}
