/*
 * Response whose data.list holds entries with a title, url, country, imgUrl and a needVip flag.
 */
package com.fentevel.app.bean;

import java.util.List;

public class CamsBeanResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only needVip has a setter, so callers can change that flag after the entry is read; the
         * other fields stay as received.
         */
        public static class ListBean {
            private boolean needVip;
            private String title;
            private String url;
            private String country;
            private String imgUrl;

            public boolean isNeedVip() {
                return needVip;
            }

            public void setNeedVip(boolean needVip) {
                this.needVip = needVip;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getCountry() {
                return country;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
