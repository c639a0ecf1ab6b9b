/*
 * Mutable holder for a list of GisPhotoBean entries; the setter keeps the given list reference
 * without copying it.
 */
package com.fentevel.app.bean;

import java.util.List;

public class NativeGisPhotoListBean {
    private List<GisPhotoBean> list;

    public List<GisPhotoBean> getList() {
        return list;
    }

    public void setList(List<GisPhotoBean> list) {
        this.list = list;
    }
}
