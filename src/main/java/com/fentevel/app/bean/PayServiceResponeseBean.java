/*
 * Holds one nested object whose only value, out_trade_no, is read through a chain of getters.
 */
package com.fentevel.app.bean;

public class PayServiceResponeseBean {
    private Alipay_trade_app_pay_response alipay_trade_app_pay_response;

    /**
     * Returns null if the nested object was never set, and then chaining getOut_trade_no throws
     * NullPointerException.
     */
    public Alipay_trade_app_pay_response getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class Alipay_trade_app_pay_response {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
