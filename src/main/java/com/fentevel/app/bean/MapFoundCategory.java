/*
 * Holds a list of CategoryItem entries, each pairing a category_name string with an integer cid,
 * read through getters only.
 */
package com.fentevel.app.bean;

import java.util.List;

public class MapFoundCategory {
    private List<CategoryItem> category;

    public List<CategoryItem> getCategory() {
        return category;
    }

    public static class CategoryItem {
        private String category_name;
        private int cid;

        public String getCategory_name() {
            return category_name;
        }

        public int getCid() {
            return cid;
        }
    }
}
