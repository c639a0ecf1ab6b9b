/*
 * Response wrapper for one track: status is the success flag and data.list holds a single Tracker
 * object, not a collection, despite the key name.
 */
package com.fentevel.app.bean;

public class TrackerDetailResponse {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Tracker list;

        public Tracker getList() {
            return list;
        }
    }
}
