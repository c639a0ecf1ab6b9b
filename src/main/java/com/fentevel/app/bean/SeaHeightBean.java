/*
 * Holds a status flag and a DataBean whose altitude is a String, returned as received with no
 * numeric conversion.
 */
package com.fentevel.app.bean;

public class SeaHeightBean {
    private boolean status;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String altitude;

        public String getAltitude() {
            return altitude;
        }
    }
}
