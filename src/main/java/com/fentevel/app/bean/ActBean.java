/*
 * Serializable holder of a name, desc and url that are set by the constructor and kept in public
 * fields.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class ActBean implements Serializable {
    public String name;
    public String desc;
    public String url;

    public ActBean(String name, String desc, String url) {
        this.name = name;
        this.desc = desc;
        this.url = url;
    }
}
