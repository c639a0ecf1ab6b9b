/*
 * Serializable, settable wrapper around a list of City entries; setData stores the given list
 * itself.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class AreaSelectBound implements Serializable {
    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }
}
