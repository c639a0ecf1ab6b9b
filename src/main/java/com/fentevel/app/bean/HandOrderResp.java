/*
 * Models a status flag and a list of DataBean entries, each with boxed createTime, userId, status
 * and productId values.
 */
package com.fentevel.app.bean;

import java.util.List;

public class HandOrderResp {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The fields use wrapper types, so each getter can return null. Unboxing that null into a
         * primitive throws NullPointerException.
         */
        private Long createTime;
        private Long userId;
        private Integer status;
        private Integer productId;

        public Long getCreateTime() {
            return createTime;
        }

        public Long getUserId() {
            return userId;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getProductId() {
            return productId;
        }
    }
}
