/*
 * Serializable, settable wrapper around a list of BoundarySimpleCity entries; setData stores the
 * given list itself.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class AreaChooseBound implements Serializable {
    private List<BoundarySimpleCity> data;

    public List<BoundarySimpleCity> getData() {
        return data;
    }

    public void setData(List<BoundarySimpleCity> data) {
        this.data = data;
    }
}
