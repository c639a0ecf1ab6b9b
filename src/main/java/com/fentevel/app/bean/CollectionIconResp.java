/*
 * Response whose data.lists holds CollectionIconListBean groups, each a title with its
 * DB_CollectionIcon entries.
 */
package com.fentevel.app.bean;

import java.util.List;

public class CollectionIconResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CollectionIconListBean> lists;

        public List<CollectionIconListBean> getLists() {
            return lists;
        }
    }
}
