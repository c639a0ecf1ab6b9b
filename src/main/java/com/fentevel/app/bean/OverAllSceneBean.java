package com.fentevel.app.bean;

/**
 * The older pages' name for AllSceneBean; its ItemInfo is AllSceneBean.ItemInfo.
 */
public class OverAllSceneBean extends AllSceneBean {

    public OverAllSceneBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public OverAllSceneBean(ItemInfo item) {
        super(item);
    }
}
