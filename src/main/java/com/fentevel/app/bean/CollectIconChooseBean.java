/*
 * Holder of id, group, an int icon and a name; it is set only by the constructor and has no
 * getters or setters.
 */
package com.fentevel.app.bean;

public class CollectIconChooseBean {
    private int id;
    private int group;
    private int icon;
    private String name;

    public CollectIconChooseBean(int id, int group, int icon, String name) {
        this.id = id;
        this.group = group;
        this.icon = icon;
        this.name = name;
    }
}
