/*
 * Response with status, des and data.
 */
package com.fentevel.app.bean;

import java.util.List;

public class AreaSelectResponse {
    private boolean status;
    private DataBean data;
    private String des;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    /**
     * Holds two separate City lists, data and list, each read through its own getter.
     */
    public static class DataBean {
        private List<City> data;
        private List<City> list;

        public List<City> getData() {
            return data;
        }

        public List<City> getList() {
            return list;
        }
    }
}
