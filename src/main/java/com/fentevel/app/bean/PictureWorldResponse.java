/*
 * Has the same shape as PictureWorldResp, except that each list entry, PictureWorld, holds only a
 * title and a pic_url.
 */
package com.fentevel.app.bean;

import java.util.List;

public class PictureWorldResponse {
    private boolean status;
    private DataBean data;
    private String des;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public static class DataBean {
        private List<PictureWorld> list;

        /**
         * Returns null rather than an empty list when no list was set, so callers must check it
         * before iterating.
         */
        public List<PictureWorld> getList() {
            return list;
        }

        public static class PictureWorld {
            private String title;
            private String pic_url;

            public String getTitle() {
                return title;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
