/*
 * Holds a status flag and a DataBean with two lists: one of ListBean entries and one of
 * TypelistBean entries, each with a name and an int id.
 */
package com.fentevel.app.bean;

import java.util.List;

public class SceneResponse {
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
        private List<TypelistBean> typelist;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Returns null rather than an empty list when no typelist was set.
         */
        public List<TypelistBean> getTypelist() {
            return typelist;
        }

        public static class ListBean {
        }

        public static class TypelistBean {
            private String name;
            /**
             * A primitive int, so a missing id reads as 0.
             */
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
