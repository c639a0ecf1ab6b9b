/*
 * Holds a status flag, a des string and a DataBean. The DataBean has a tradeNo and a WxInfoBean of
 * seven string fields, all exposed only through getters. The WxInfoBean field packageX is bound to
 * the key "package" through Gson's SerializedName annotation.
 */
package com.fentevel.app.bean;

import com.google.gson.annotations.SerializedName;

public class OrderWechatPayResult {
    private boolean status;
    private DataBean data;
    private String des;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public static class DataBean {
        private WxInfoBean wxInfo;
        private String tradeNo;

        public WxInfoBean getWxInfo() {
            return wxInfo;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public static class WxInfoBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a reserved word in Java and can't name a field. This annotation makes
             * Gson read and write the field under the key "package" instead of packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as a String, so it is passed on exactly as received with no numeric conversion.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
