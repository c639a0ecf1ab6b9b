/*
 * Response envelope for the history imagery list: a code, a des text, a status flag and the
 * HistoryImageryItem entries.
 */
package com.fentevel.app.bean;

import java.util.List;

/** 历史影像列表接口响应 */
public class HistoryImageryResp {
    private int code;
    private String des;
    private boolean status;
    /**
     * Null when the response carries no list, so check before iterating.
     */
    private List<HistoryImageryItem> data;

    public int getCode() { return code; }

    public List<HistoryImageryItem> getData() { return data; }

    public String getDes() { return des; }

    public boolean isStatus() { return status; }

    public void setCode(int code) { this.code = code; }

    public void setData(List<HistoryImageryItem> data) { this.data = data; }

    public void setDes(String des) { this.des = des; }

    public void setStatus(boolean status) { this.status = status; }
}
