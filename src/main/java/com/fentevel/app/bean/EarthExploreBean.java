/*
 * Models a status flag plus a DataBean whose dataBeanX list holds titled groups. Each group's
 * lists field is a list of lists of ListsBean entries. Each entry carries name, image, lat and lng
 * as strings and an integer level, and all access is through getters.
 */
package com.fentevel.app.bean;

import java.util.List;

public class EarthExploreBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBeanXBean> dataBeanX;

        public List<DataBeanXBean> getDataBeanX() {
            return dataBeanX;
        }

        public static class DataBeanXBean {
            private String title;
            /**
             * There are two levels of nesting, so reaching an entry takes two indexes; for
             * example, getLists().get(0).get(2) is the third entry of the first inner list.
             */
            private List<List<ListsBean>> lists;

            public String getTitle() {
                return title;
            }

            public List<List<ListsBean>> getLists() {
                return lists;
            }

            public static class ListsBean {
                private String name;
                private String image;
                private String lat;
                private String lng;
                /**
                 * level is a primitive int, so it reads 0 when it was never assigned.
                 */
                private int level;

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }

                public int getLevel() {
                    return level;
                }
            }
        }
    }
}
