/*
 * Read-only group of DB_CollectionIcon entries under a title.
 */
package com.fentevel.app.bean;

import java.util.List;

public class CollectionIconListBean {
    private String title;
    private List<DB_CollectionIcon> list;

    public String getTitle() {
        return title;
    }

    public List<DB_CollectionIcon> getList() {
        return list;
    }
}
