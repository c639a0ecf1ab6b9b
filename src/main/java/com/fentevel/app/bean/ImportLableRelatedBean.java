/*
 * Holds one href string and a flag for whether the title is shown. The flag starts true and mHref
 * starts null.
 */
package com.fentevel.app.bean;

/**
 * 标记导入(相关文件）javabean
 */
public class ImportLableRelatedBean {

    private boolean isShowTitle=true;
    private String mHref;

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public String getmHref() {
        return mHref;
    }

    public void setmHref(String mHref) {
        this.mHref = mHref;
    }
}
