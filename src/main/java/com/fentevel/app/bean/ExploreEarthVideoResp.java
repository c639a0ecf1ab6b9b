/*
 * Models a response with an integer errcode, an errmsg string and a DataBean whose content list
 * wraps one ExploreEarthVideoBean per ContentBean. A video is reached through
 * getData().getContent().get(i).getVideo(), and any link in that chain may be null.
 */
package com.fentevel.app.bean;

import java.util.List;

public class ExploreEarthVideoResp {
    private int errcode;
    private DataBean data;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private ExploreEarthVideoBean video;

            public ExploreEarthVideoBean getVideo() {
                return video;
            }
        }
    }
}
