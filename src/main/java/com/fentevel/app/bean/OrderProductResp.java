/*
 * Wraps a status flag and a DataBean holding a list of OrderProductBean entries, both read-only.
 */
package com.fentevel.app.bean;

import java.util.List;

public class OrderProductResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderProductBean> productList;

        /**
         * Returns the stored list itself, or null when none was set. Toggling select on its items
         * therefore changes the entries held by this object.
         */
        public List<OrderProductBean> getProductList() {
            return productList;
        }
    }
}
