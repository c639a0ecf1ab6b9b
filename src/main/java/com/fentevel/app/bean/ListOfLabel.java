/*
 * Models a status flag and a DataBean whose lists field holds UserLabelPostBen elements, all read
 * through getters.
 */
package com.fentevel.app.bean;

import java.util.List;

public class ListOfLabel {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserLabelPostBen> lists;

        public List<UserLabelPostBen> getLists() {
            return lists;
        }
    }
}
