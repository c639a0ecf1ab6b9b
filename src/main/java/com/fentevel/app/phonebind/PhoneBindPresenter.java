/*
 * Binds a phone number to a user account and can also request a verification code. Each call
 * builds its own JSON body and reports to a separate PhoneBindView callback, with errors going to
 * showError. The presenter holds no state between calls, so any pairing of a code request with a
 * bind call is up to the caller.
 */
package com.fentevel.app.phonebind;

import com.google.gson.Gson;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class PhoneBindPresenter extends BasePresenter<PhoneBindView> {

    public PhoneBindPresenter(PhoneBindView view) {
        super(view);
    }

    /**
     * userId is a String here and goes into the JSON as given, e.g. {"userId":"12", ...}. A null
     * argument drops its key, because Gson omits null map values by default.
     */
    public void bindPhoneNumber(String username, String verifyCode, String userId) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("username",username);
        params.put("verifyCode",verifyCode);
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.bindPhone(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(SimpleResp result) {
                view.onBindPhoneNumberSuccess(result);
            }
        });
    }

    /**
     * Uses the same sendBindPhoneCode endpoint and body as VerifyCodePresenter. This lets the binding
     * page fetch a code itself, and the reply goes to onGetCodeSuccess.
     */
    public void requestVerifyCode(String username) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.sendBindPhoneCode(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(SimpleResp result) {
                view.onGetCodeSuccess(result);
            }
        });
    }
}
