/*
 * Pairs a title with a list of CollectIconChooseBean; the constructor stores the given list
 * itself.
 */
package com.fentevel.app.bean;

import java.util.List;

public class CollectIconListBean {
    private String title;
    private List<CollectIconChooseBean> list;

    public CollectIconListBean(String title, List<CollectIconChooseBean> list) {
        this.title = title;
        this.list = list;
    }
}
