/*
 * Serializable model with two top-level lists: category entries of CategoryBean and content
 * entries of ListsBean. CategoryBean is the only part with a setter, for its select flag, so
 * selection state can change on a received object while every other value stays read-only.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class MapDiscoveryBean implements Serializable {
    private List<CategoryBean> category;
    private List<ListsBean> lists;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class CategoryBean implements Serializable {
        /**
         * select starts false on each category until setSelect is called. Nothing here clears the
         * other categories when one is selected, so the caller must keep single selection itself.
         */
        private boolean select;
        private String category_name;
        private int cid;

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelect() {
            return select;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getCid() {
            return cid;
        }
    }

    public static class ListsBean implements Serializable {
        private String description;
        /**
         * views and up_vote are strings, so counts need parsing before any arithmetic.
         */
        private String views;
        private String up_vote;
        private String username;
        private String img_url;
        private String avatar;

        public String getDescription() {
            return description;
        }

        public String getViews() {
            return views;
        }

        public String getUp_vote() {
            return up_vote;
        }

        public String getUsername() {
            return username;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
