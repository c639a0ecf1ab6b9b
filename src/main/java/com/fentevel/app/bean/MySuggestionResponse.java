/*
 * Models a status flag, a des string and a list of DataBean entries. DataBean declares no members,
 * so the entries carry no readable data.
 */
package com.fentevel.app.bean;

import java.util.List;

public class MySuggestionResponse {
    private boolean status;
    private List<DataBean> data;
    private String des;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public static class DataBean {
    }
}
