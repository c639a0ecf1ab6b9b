/*
 * Response with a status flag and data.lists, a list of ListsBean entries. Each entry carries an
 * id, a user_id, an img_url and a vipCount.
 */
package com.fentevel.app.bean;

import java.util.List;

public class CompassRespBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * Read-only entry; all four values come only from deserialization, because there are no
         * setters or constructor.
         */
        public static class ListsBean {
            private int vipCount;
            private String img_url;
            private int user_id;
            private int id;

            public int getVipCount() {
                return vipCount;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getId() {
                return id;
            }
        }
    }
}
