/*
 * Models a DataBean holding a list of ListsBean entries, each with titlePicUrl, title and url
 * strings. There is no status field.
 */
package com.fentevel.app.bean;

import java.util.List;

public class MapExploreBanner {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String titlePicUrl;
            private String title;
            /**
             * url and titlePicUrl are plain strings, and no format is checked here.
             */
            private String url;

            public String getTitlePicUrl() {
                return titlePicUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
