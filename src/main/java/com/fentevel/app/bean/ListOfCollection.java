/*
 * Serializable model of a status flag and a DataBean holding a list of ListsBean entries. Each
 * entry carries an id, title, description, double lat and lng, an isShow string, an imageList of
 * strings, collectTypeId, a string zoom, map_id and createTime. All nested classes are
 * Serializable, so Java serialization can reach the nested data and every list element.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class ListOfCollection implements Serializable {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean implements Serializable {
            private int id;
            private String title;
            private String description;
            private double lat;
            private double lng;
            /**
             * isShow is a string rather than a boolean, so any check on it compares text, and an
             * unset value is null.
             */
            private String isShow;
            private List<String> imageList;
            private int collectTypeId;
            /**
             * zoom is a string while lat and lng are doubles, so only zoom needs parsing before
             * numeric use.
             */
            private String zoom;
            private int map_id;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getIsShow() {
                return isShow;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public int getCollectTypeId() {
                return collectTypeId;
            }

            public String getZoom() {
                return zoom;
            }

            public int getMap_id() {
                return map_id;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
