// Stand-in for the Alipay SDK: payV2 answers that the payment was cancelled (unpaid); only a test's own call to payNextForTest makes the next one paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 answers paid (9000) for the order it is given. */
    public static synchronized void payNextForTest() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!takePaid()) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
            return result;
        }
        String order = decode(orderInfo == null ? "" : orderInfo);
        String response = "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                + "\"app_id\":\"" + field(order, "app_id") + "\","
                + "\"out_trade_no\":\"" + field(order, "out_trade_no") + "\","
                + "\"total_amount\":\"" + field(order, "total_amount") + "\"},"
                + "\"sign_type\":\"" + field(order, "sign_type") + "\"}";
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", response);
        return result;
    }

    private static String decode(String orderInfo) {
        try {
            return URLDecoder.decode(orderInfo, "UTF-8");
        } catch (Exception e) {
            return orderInfo;
        }
    }

    /** A value of the order string, as key=value or "key":"value". */
    private static String field(String order, String key) {
        Matcher json = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(order);
        if (json.find()) {
            return json.group(1);
        }
        Matcher pair = Pattern.compile("(?:^|&)" + key + "=([^&]*)").matcher(order);
        return pair.find() ? pair.group(1) : "";
    }
}
