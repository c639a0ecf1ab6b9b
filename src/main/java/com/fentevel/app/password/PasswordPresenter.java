/*
 * Handles a password change in two calls for a PasswordView. requestUpdateCode requests a code
 * through sendCode, then modifyPassword posts the username, new password and that code to
 * resetPassword. Both build a Gson JSON body from a map and route the SimpleResp or the failure
 * message back to the view.
 */
package com.fentevel.app.password;

import com.google.gson.Gson;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class PasswordPresenter extends BasePresenter<PasswordView> {

    public PasswordPresenter(PasswordView view) {
        super(view);
    }

    /**
     * 获取验证码
     * @param username
     */
    public void requestUpdateCode(String username){
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        // RegisterPresenter calls the same sendCode but sends only username. The extra
        // "type": "update" field is the only difference in the body.
        map.put("type", "update");
        String strEntity = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        // Success only confirms the code request through onGetCodeSuccess. The presenter keeps no
        // state, so the caller must pass the username and code again to modifyPassword.
        subscribe(apiService.sendCode(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp resp) {
                view.onGetCodeSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * 修改密码
     * @param username
     * @param password
     * @param code
     */
    public void modifyPassword(String username,String password,String code){
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // These are the same three keys as RegisterPresenter.register, but they are posted to
        // resetPassword instead of registerByPhone.
        params.put("code", code);

        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.resetPassword(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp resp) {
                view.modifyPwdSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is forwarded unchanged, even when it is empty.
                view.showError(msg);
            }
        });

    }

}
