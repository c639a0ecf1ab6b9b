/*
 * Story entry used by layers and points: a video reference, a description and a background image,
 * all Strings.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class YyPlatePointStoryBean implements Serializable {
    private String video;
    private String des;
    private String backimg;

    public String getVideo() {
        return video;
    }

    public String getDes() {
        return des;
    }

    public String getBackimg() {
        return backimg;
    }
}
