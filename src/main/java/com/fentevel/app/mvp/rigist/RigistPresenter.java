/*
 * Drives sign-up for a RigistView in two requests: first the server is asked to send a
 * verification code for a username, then registration is sent with that username, a password and
 * the code received. Each request builds a JSON object from a string map with Gson, wraps it as a
 * UTF-8 JSON request body and passes it to addDisposable. An observer forwards the result or the
 * error to the view. No state is kept between the two calls.
 */
package com.fentevel.app.mvp.rigist;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RigistPresenter extends BasePresenter<RigistView> {

    public RigistPresenter(RigistView baseView) {
        super(baseView);
    }

    /**
     * 获取验证码
     *
     * @param username
     */
    public void getVcodeNumber(String username) {
        Gson gson = new Gson();
        Map<String,String> params = new HashMap<>();
        // The JSON key is username; for example, username "a" yields the body {"username":"a"}.
        params.put("username",username);
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        addDisposable(apiServer.sendCode(body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.onGetCodeSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 注册
     *
     * @param username
     * @param password
     * @param value
     */
    public void rigist2(String username, String password, String value) {
        Gson gson = new Gson();
        Map<String,String> params = new HashMap<>();
        params.put("username",username);
        params.put("password",password);
        // The verification code is sent under the key code, although the parameter is named value.
        params.put("code",value);
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        addDisposable(apiServer.rigist(body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.onRigistSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
