/*
 * Response that carries an order status nested under data.order, separate from its own top-level
 * flag.
 */
package com.fentevel.app.bean;

public class CheckPayResultResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            /**
             * An int, unlike the outer boolean status; it is the order's own status value.
             */
            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
