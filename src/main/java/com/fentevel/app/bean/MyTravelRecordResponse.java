/*
 * Models a status flag and a list of DataBean records. Each record has add_time, start_title and
 * end_title strings, a long time, and integer id and distance, all read-only.
 */
package com.fentevel.app.bean;

import java.util.List;

public class MyTravelRecordResponse {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        /**
         * time is a long while add_time is a string. The two are held separately, and neither is
         * derived from the other here.
         */
        private long time;
        private String start_title;
        private String end_title;
        private int id;
        private int distance;

        public String getAdd_time() {
            return add_time;
        }

        public long getTime() {
            return time;
        }

        public String getStart_title() {
            return start_title;
        }

        public String getEnd_title() {
            return end_title;
        }

        public int getId() {
            return id;
        }

        public int getDistance() {
            return distance;
        }
    }
}
