/*
 * Serializable holder for a list of integer ids; the setter stores the given list reference as is,
 * without copying it.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class DxfPointIDBean implements Serializable {
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
