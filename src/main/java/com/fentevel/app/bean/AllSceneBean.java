/*
 * Item for the linkage library's grouped list. An entry is either a header carrying a group title
 * or a content row carrying an ItemInfo.
 */
package com.fentevel.app.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

public class AllSceneBean extends BaseGroupedItem<AllSceneBean.ItemInfo> {

    /**
     * Header constructor: isHeader and the header text go straight to BaseGroupedItem.
     */
    public AllSceneBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AllSceneBean(ItemInfo item) {
        super(item);
    }

    /**
     * Extends the base title and group with content, imgUrl, url and an int id; the superclass
     * constructor keeps title and group.
     */
    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private String content;
        private String imgUrl;
        private String url;
        private int id;

        public ItemInfo(String title, String group, String content, String imgUrl, String url, int id) {
            super(title, group);
            this.content = content;
            this.imgUrl = imgUrl;
            this.url = url;
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }
    }
}
