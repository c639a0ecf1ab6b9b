/*
 * Response with a status flag and data.lists, a list of Collection entries.
 */
package com.fentevel.app.bean;

import java.util.List;

public class CollectionResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Collection> lists;

        public List<Collection> getLists() {
            return lists;
        }
    }
}
