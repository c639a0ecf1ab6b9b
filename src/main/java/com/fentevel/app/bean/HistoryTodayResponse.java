/*
 * Models a status flag and a list of DataBean entries, each holding read-only title, img and url
 * strings.
 */
package com.fentevel.app.bean;

import java.util.List;

public class HistoryTodayResponse {
    private boolean status;
    /**
     * data is a list directly, so getData() returns the entries themselves.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
