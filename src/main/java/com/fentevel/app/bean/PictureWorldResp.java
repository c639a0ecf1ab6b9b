/*
 * Holds a status flag, a des string and a DataBean. The DataBean's list holds ListBean entries
 * with title, content_url and pic_url strings, all read-only.
 */
package com.fentevel.app.bean;

import java.util.List;

public class PictureWorldResp {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Differs from PictureWorldResponse.PictureWorld by the extra content_url field. The two
         * types are unrelated, so one can't stand in for the other.
         */
        public static class ListBean {
            private String title;
            private String content_url;
            private String pic_url;

            public String getTitle() {
                return title;
            }

            public String getContent_url() {
                return content_url;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
