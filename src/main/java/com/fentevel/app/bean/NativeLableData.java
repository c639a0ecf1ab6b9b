/*
 * Serializable, mutable holder for a list of PublicFileBean entries, stored by reference through
 * setData.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class NativeLableData implements Serializable {
    private List<PublicFileBean> data;

    public List<PublicFileBean> getData() {
        return data;
    }

    public void setData(List<PublicFileBean> data) {
        this.data = data;
    }
}
