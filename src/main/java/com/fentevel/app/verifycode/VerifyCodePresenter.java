/*
 * Asks the server to send a verification code for a username and reports the reply to a
 * VerifyCodeView. It uses the same endpoint and body as PhoneBindPresenter.requestVerifyCode.
 */
package com.fentevel.app.verifycode;

import com.google.gson.Gson;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeView> {
    public VerifyCodePresenter(VerifyCodeView view) {
        super(view);
    }

    /**
     * The body is {"username":...}. A failure message goes to showError even when it is empty,
     * since this handler does no emptiness check.
     */
    public void sendVerifyCode(String username) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("username",username);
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
