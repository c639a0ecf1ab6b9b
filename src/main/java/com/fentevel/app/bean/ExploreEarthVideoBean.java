/*
 * Holds five string fields: video_name, video_duration, video_position, cover_url and video_url.
 * Only getters exist, so the values stay null unless assigned reflectively.
 */
package com.fentevel.app.bean;

public class ExploreEarthVideoBean {
    private String video_name;
    private String video_duration;
    private String video_position;
    private String cover_url;
    private String video_url;

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getVideo_position() {
        return video_position;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getVideo_url() {
        return video_url;
    }
}
