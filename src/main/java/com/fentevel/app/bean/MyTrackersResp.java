/*
 * Models a DataBean wrapping a list of Tracker entries, with no status field.
 */
package com.fentevel.app.bean;

import java.util.List;

public class MyTrackersResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Tracker> list;

        public List<Tracker> getList() {
            return list;
        }
    }
}
