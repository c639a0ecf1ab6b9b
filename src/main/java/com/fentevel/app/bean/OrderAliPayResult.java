/*
 * Holds a status flag and a DataBean carrying the tradeNo and zfbInfo strings, all readable only
 * through getters.
 */
package com.fentevel.app.bean;

public class OrderAliPayResult {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested type, so it needs no enclosing object. It has no setters, so its getters
     * return null unless the fields are filled directly.
     */
    public static class DataBean {
        private String tradeNo;
        private String zfbInfo;

        public String getTradeNo() {
            return tradeNo;
        }

        public String getZfbInfo() {
            return zfbInfo;
        }
    }
}
