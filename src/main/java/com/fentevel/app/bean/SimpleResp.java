package com.fentevel.app.bean;

/**
 * Holds a des string and a status flag, with getStatus returning false when unset.
 */
public class SimpleResp {
    private String des;
    private boolean status;

    public String getDes() {
        return des;
    }

    public boolean getStatus() {
        return status;
    }
}
