/*
 * Models a status flag and a DataBean holding an order list of OrderBean entries. Each entry has
 * createTime and userId strings and integer status and productId.
 */
package com.fentevel.app.bean;

import java.util.List;

public class MyPromoteOrderResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderBean> order;

        public List<OrderBean> getOrder() {
            return order;
        }

        public static class OrderBean {
            /**
             * Unlike the boxed Long fields in HandOrderResp, createTime and userId are strings
             * here. status and productId are primitives that read 0 when unset.
             */
            private String createTime;
            private String userId;
            private int status;
            private int productId;

            public String getCreateTime() {
                return createTime;
            }

            public String getUserId() {
                return userId;
            }

            public int getStatus() {
                return status;
            }

            public int getProductId() {
                return productId;
            }
        }
    }
}
