/*
 * Serializable, read-only city entry of id, name and parent_id; the int fields stay 0 if they are
 * never set.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class BoundarySimpleCity implements Serializable {
    private int id;
    private String name;
    private int parent_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }
}
