/*
 * Holds a status flag plus data and des strings, readable only, with getStatus returning false
 * when unset.
 */
package com.fentevel.app.bean;

public class PictureDate {
    private boolean status;
    private String data;
    private String des;

    public boolean getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getDes() {
        return des;
    }
}
