/*
 * Response whose data is the list of YyPlateBean layers, beside the status flag.
 */
package com.fentevel.app.bean;

import java.util.List;

public class YyResponse {
    private boolean status;
    private List<YyPlateBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<YyPlateBean> getData() {
        return data;
    }
}
