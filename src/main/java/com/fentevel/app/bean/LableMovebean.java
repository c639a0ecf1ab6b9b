package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 从标注中移动出去的list集合
 */
public class LableMovebean implements Serializable {

    /**
     * Serializing this bean also needs every PublicFileBean in the list to be Serializable.
     */
    private List<PublicFileBean> list;

    public List<PublicFileBean> getList() {
        return list;
    }

    public void setList(List<PublicFileBean> list) {
        this.list = list;
    }

}
