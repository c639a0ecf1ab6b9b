/*
 * Response whose data carries one String value, read through getData().getValue().
 */
package com.fentevel.app.bean;

public class ConfigResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
