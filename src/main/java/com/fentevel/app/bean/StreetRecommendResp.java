/*
 * Holds a status flag and a DataBean listing entries with lng, lat, title and imageUrl strings.
 * Each entry also has a needVip flag, the only field with a setter.
 */
package com.fentevel.app.bean;

import java.util.List;

public class StreetRecommendResp {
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

        public static class ListBean {
            /**
             * Can be changed after loading through setNeedVip. getList returns the stored list, so
             * the change is seen by every holder of this response.
             */
            private boolean needVip;
            /**
             * lng precedes lat here, and both are Strings returned as received.
             */
            private String lng;
            private String lat;
            private String title;
            private String imageUrl;

            public boolean isNeedVip() {
                return needVip;
            }

            public void setNeedVip(boolean needVip) {
                this.needVip = needVip;
            }

            public String getLng() {
                return lng;
            }

            public String getLat() {
                return lat;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
