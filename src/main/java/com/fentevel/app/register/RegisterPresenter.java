/*
 * Registers an account in two calls for a RegisterView. requestRegisterCode posts the username to
 * sendCode, then register posts the username, password and code to registerByPhone. Each result
 * comes back as a SimpleResp on its own success callback, and any failure message goes to
 * showError. No state is kept between the two calls, so the caller supplies the username and code
 * again.
 */
package com.fentevel.app.register;

import com.google.gson.Gson;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    /**
     * 获取验证码
     * @param username
     */
    public void requestRegisterCode(String username){
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        // Only username is sent. PasswordPresenter calls the same sendCode with an extra
        // "type": "update" field.
        map.put("username", username);
        String strEntity = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.sendCode(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp resp) {
                // Success means only that the code request was answered. The view must keep
                // whatever it needs for the later register call.
                view.onGetCodeSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * 注册
     * @param username
     * @param password
     * @param code
     */
    public void register(String username,String password,String code){
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // The values are sent as given, with no check here that the code came from a
        // requestRegisterCode call.
        params.put("code", code);

        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.registerByPhone(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp resp) {
                view.onRigistSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }
}
