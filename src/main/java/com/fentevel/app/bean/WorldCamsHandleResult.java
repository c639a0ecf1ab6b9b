/*
 * Response whose data holds a plain list of Strings beside the status flag; data and the list are
 * null when not populated.
 */
package com.fentevel.app.bean;

import java.util.List;

public class WorldCamsHandleResult {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
