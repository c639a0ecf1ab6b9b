/*
 * Result of creating a payment order: status, and data holding the order_id plus an OrderBean. The
 * OrderBean carries a signed payment request as Strings: app id, partner id, prepay id, package
 * value, nonce, timestamp and signature. All fields are read-only, so the request is handed on
 * exactly as received.
 */
package com.fentevel.app.bean;

public class WxPayResult {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Order identifier at the data level, kept apart from prepayId inside order.
         */
        private String order_id;
        private OrderBean order;

        public String getOrder_id() {
            return order_id;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            private String appId;
            private String partnerId;
            private String prepayId;
            private String packageValue;
            private String nonceStr;
            /**
             * A String rather than a number, so it is passed on unchanged.
             */
            private String timeStamp;
            private String sign;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
