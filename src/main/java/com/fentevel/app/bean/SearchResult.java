/*
 * Holds a status flag, a des string and a DataBean listing places, each with display_name, lat and
 * lon strings.
 */
package com.fentevel.app.bean;

import java.util.List;

public class SearchResult {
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
        private List<PlacesBean> places;

        public List<PlacesBean> getPlaces() {
            return places;
        }

        public static class PlacesBean {
            private String display_name;
            /**
             * Unlike the doubles in SearchResp, these coordinates are Strings named lat and lon.
             * They must be parsed before numeric use and read null when missing.
             */
            private String lat;
            private String lon;

            public String getDisplay_name() {
                return display_name;
            }

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }
        }
    }
}
