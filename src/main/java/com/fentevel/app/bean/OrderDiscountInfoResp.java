/*
 * Models a three-level, read-only result: a status flag, then DataBean, then DiscountBean, which
 * holds a double discount and a String code.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class OrderDiscountInfoResp implements Serializable {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested level also implements Serializable. Java serialization requires this of every
     * non-null object reached through a field.
     */
    public static class DataBean implements Serializable {
        private DiscountBean discount;

        public DiscountBean getDiscount() {
            return discount;
        }

        public static class DiscountBean implements Serializable {
            /**
             * A primitive double, so an absent discount reads as 0.0 rather than null.
             */
            private double discount;
            private String code;

            public double getDiscount() {
                return discount;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
