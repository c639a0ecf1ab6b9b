/*
 * Response with status, des and a flat data list of BoundarySimpleCity entries.
 */
package com.fentevel.app.bean;

import java.util.List;

public class BoundaryCitySimpleResp {
    private boolean status;
    private List<BoundarySimpleCity> data;
    private String des;

    public boolean isStatus() {
        return status;
    }

    public List<BoundarySimpleCity> getData() {
        return data;
    }

    public String getDes() {
        return des;
    }
}
