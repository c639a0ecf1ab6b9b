/*
 * Wraps a payment result map by copying its resultStatus, memo and result entries, and parses the
 * result string as JSON into a PayServiceResponeseBean.
 */
package com.fentevel.app.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

public class AliPayResultCode {
    private String resultStatus;
    private String memo;
    private String result;



    private PayServiceResponeseBean aliPayResponseBean;

    public AliPayResultCode(Map<String, String> map) {

        // A null map leaves every field null, and keys other than the three matched below are
        // ignored.
        if(map == null) return;
        Gson gson = new Gson();

        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus =  map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result =  map.get(key);
                // Gson returns null for a null or empty string and throws JsonSyntaxException for
                // malformed JSON, which then propagates out of the constructor.
                setAliPayResponseBean(gson.fromJson(result, PayServiceResponeseBean.class));
            } else if (TextUtils.equals(key, "memo")) {
                memo =  map.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Each value is wrapped in braces, so a missing field prints as {null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result
                + "}";
    }
    private void setAliPayResponseBean(PayServiceResponeseBean aliPayResponseBean) {
        this.aliPayResponseBean = aliPayResponseBean;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public PayServiceResponeseBean getAliPayResponseBean() {
        return aliPayResponseBean;
    }
    
    


}
