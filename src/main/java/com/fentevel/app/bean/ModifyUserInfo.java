/*
 * Holds a des string and a status flag, both read-only through getters.
 */
package com.fentevel.app.bean;

public class ModifyUserInfo {
    private String des;
    private boolean status;

    public String getDes() {
        return des;
    }

    public boolean isStatus() {
        return status;
    }
}
