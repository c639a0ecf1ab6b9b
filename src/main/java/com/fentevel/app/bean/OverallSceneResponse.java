/*
 * Models a two-level grouped list: a status flag and a list of DataBeanX groups. Each group has a
 * city and its own list of DataBean items holding a title, city, picture URL, url and int id.
 */
package com.fentevel.app.bean;

import java.util.List;

public class OverallSceneResponse {
    private boolean status;
    private List<DataBeanX> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private String city;
        /**
         * The inner list is also named data. getData on DataBeanX returns items, while getData on
         * the outer class returns the groups.
         */
        private List<DataBean> data;

        public String getCity() {
            return city;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String title;
            /**
             * Each item carries its own city beside the group's city, and nothing here keeps the
             * two equal.
             */
            private String city;
            private String title_pic_url;
            private String url;
            /**
             * A primitive int, so a missing id reads as 0.
             */
            private int id;

            public String getTitle() {
                return title;
            }

            public String getCity() {
                return city;
            }

            public String getTitle_pic_url() {
                return title_pic_url;
            }

            public String getUrl() {
                return url;
            }

            public int getId() {
                return id;
            }
        }
    }
}
