/*
 * Models a status flag and a DataBean holding a list of ListBean entries, each with imgUrl, type
 * and title strings. Everything is read through getters only.
 */
package com.fentevel.app.bean;

import java.util.List;

public class GeographyHistoryResp {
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
            private String imgUrl;
            /**
             * type is free text; no set of allowed values is enforced here.
             */
            private String type;
            private String title;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
