/*
 * Models a response made of a status flag and a DataBean that wraps a list of ListBean entries.
 * Each entry has an integer vip_count, plus zoom, description, lat, lng and img_url strings. Every
 * value is read through a getter only.
 */
package com.fentevel.app.bean;

import java.util.List;

public class DiscoveryCommendResp {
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
            private int vip_count;
            private String zoom;
            private String description;
            /**
             * lat and lng, like zoom, are strings. Any numeric use needs parsing by the caller,
             * and that parsing fails on non-numeric text.
             */
            private String lat;
            private String lng;
            private String img_url;

            public int getVip_count() {
                return vip_count;
            }

            public String getZoom() {
                return zoom;
            }

            public String getDescription() {
                return description;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
