/*
 * Runs the two-step password change. getVcodeNumber asks the server to send a verification code
 * for a phone number, and modityPwd then submits the number, the new password and that code. Both
 * post UTF-8 JSON bodies built from a map and report through a BaseObserver to the ModifyPwdView.
 * The presenter stores nothing between the two steps, so the view must carry the number and the
 * code into the second call.
 */
package com.fentevel.app.mvp.modify_pwd;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdView> {
    public ModifyPwdPresenter(ModifyPwdView baseView) {
        super(baseView);
    }

    /**
     * 修改密码前, 获取验证码
     *
     * @param phoneNumber
     */
    public void getVcodeNumber(String phoneNumber) {
        Gson gson = new Gson();
        HashMap<String,String> stringMap = new HashMap<>();
        // Every code request from this presenter sends the fixed type "update", so phone "123"
        // gives {"username":"123","type":"update"}, with key order depending on the HashMap.
        stringMap.put("username", phoneNumber);
        stringMap.put("type","update");
        String strEntity = gson.toJson(stringMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.sendCode(requestBody), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.onGetCodeSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param phoneNumber
     * @param password
     * @param code
     */
    public void modityPwd(String phoneNumber, String password, String code) {
        Gson gson = new Gson();
        HashMap<String,String> stringMap = new HashMap<>();
        // Reuses the username key from the code request for the phone number, alongside the new
        // password and the received code, giving for example
        // {"username":"123","password":"p","code":"456"}. Nothing is hashed or checked before
        // sending.
        stringMap.put("username", phoneNumber);
        stringMap.put("password",password);
        stringMap.put("code",code);
        String strEntity = gson.toJson(stringMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.modifyPassword(requestBody), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.modifyPwdSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }
}
