/*
 * Models a status flag and a DataBean holding a list of DataBeanXBean groups. Each group has a
 * city and a list of lists of ListsBean items, each with a title, city, titlePicUrl, url and id.
 */
package com.fentevel.app.bean;

import java.util.List;

public class SceneChinaBean {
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
            private String city;
            /**
             * Nested two deep, so an item is reached as getLists().get(row).get(col). For example,
             * the second item of the first inner list is getLists().get(0).get(1).
             */
            private List<List<ListsBean>> lists;

            public String getCity() {
                return city;
            }

            public List<List<ListsBean>> getLists() {
                return lists;
            }

            public static class ListsBean {
                private String title;
                private String city;
                /**
                 * Named titlePicUrl in camel case, unlike title_pic_url in OverallSceneResponse,
                 * so the same kind of value has a different field name in each type.
                 */
                private String titlePicUrl;
                private String url;
                private int id;

                public String getTitle() {
                    return title;
                }

                public String getCity() {
                    return city;
                }

                public String getTitlePicUrl() {
                    return titlePicUrl;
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
}
