package com.fentevel.app.bean;

/**
 * Payment result with a status flag and data holding an order_id and an order string, both
 * read-only.
 */
public class AliPayResult {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder() {
            return order;
        }
    }
}
