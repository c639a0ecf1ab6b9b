package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 从标注中移动出去的list集合
 */
public class LableMovebean implements Serializable {

    /**
     * Serializing this bean also needs every DB_Lable in the list to be Serializable.
     */
    private List<DB_Lable> list;

    public List<DB_Lable> getList() {
        return list;
    }

    public void setList(List<DB_Lable> list) {
        this.list = list;
    }

}
