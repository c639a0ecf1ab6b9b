package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A collection type icon: an element of CollectionIconListBean.list from the server
 * ({id, iconUrl, iconName}) and a row of DB_CollectionIcon, stored under the server's id.
 */
public class DB_CollectionIcon extends BaseModel implements Serializable {
    int id;
    private String iconUrl;
    private String iconName;

    public int getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
