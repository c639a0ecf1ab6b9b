/*
 * Like ConfigResp, except that data.value is an int here.
 */
package com.fentevel.app.bean;

public class ConfigSimpleResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * value comes with an information string that is read separately through getInformation.
         */
        private int value;
        private String information;

        public int getValue() {
            return value;
        }

        public String getInformation() {
            return information;
        }
    }
}
