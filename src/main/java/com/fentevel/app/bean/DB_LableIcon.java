/*
 * Holds a single icon URL as a Serializable DBFlow BaseModel, with a package-private id that has
 * no accessor.
 */
package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class DB_LableIcon extends BaseModel implements Serializable {
    int id;
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
