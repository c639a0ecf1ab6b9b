/*
 * Response carrying a single String in data.string beside the status flag; nothing here parses
 * that String.
 */
package com.fentevel.app.bean;

public class WorldCamsResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String string;

        public String getString() {
            return string;
        }
    }
}
