/*
 * Drives four login calls for a LoginView: password login, sending a login code, verification-code
 * login and third-party login. Each method puts its string arguments in a map, serializes it with
 * Gson into a UTF-8 JSON body, and passes the matching apiService call and a BaseObserver to
 * subscribe. Each success goes to its own view callback. Failures go to showError, except that the
 * password and verification-code logins drop empty messages.
 */
package com.fentevel.app.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * Sends the credentials as {"userLogin":...,"userPass":...} to normalLogin. The arguments are
     * not checked here, so blank input is sent as is.
     */
    public void login(String userLogin, String userPass) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        map.put("userLogin", userLogin);
        map.put("userPass", userPass);
        String strEntity = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.normalLogin(body), new BaseObserver<UserResp>(view) {
            @Override
            public void onSuccess(UserResp resp) {
                view.onLoginSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                // TextUtils.isEmpty treats null and "" alike. For such a message the view gets no
                // callback at all, so any loading state it shows is not cleared from here.
                if(!TextUtils.isEmpty(msg)) {
                    view.showError(msg);
                }
            }
        });
    }

    /**
     * 验证码获取
     * @param username
     */
    public void fetchLoginCode(String username){
        // Posts {"username":...} to sendLoginCode, which is a different endpoint from the sendCode
        // used by RegisterPresenter and PasswordPresenter.
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        String strEntity = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.sendLoginCode(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp resp) {
                view.onGetLoginCodeSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                // Unlike the two credential logins, an empty message is still forwarded here.
                view.showError(msg);
            }
        });
    }

    /**
     * Posts the username together with verifyCode. Success goes to onVerifyCodeLoginSuccess rather
     * than onLoginSuccess, so the view can tell the two login paths apart.
     */
    public void loginWithVerifyCode(String username,String verifyCode){
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("verifyCode", verifyCode);
        String strEntity = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.loginWithVerifyCode(body), new BaseObserver<UserResp>(view) {
            @Override
            public void onSuccess(UserResp resp) {
                view.onVerifyCodeLoginSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                if(!TextUtils.isEmpty(msg)) {
                    view.showError(msg);
                }
            }
        });
    }

    /**
     * 第三方登录
     * @param third_party
     * @param unionid
     * @param profile_image_url
     * @param name
     */
    public void loginWithThirdParty(String third_party,String unionid,String profile_image_url,String name,String openid){
        // All five values go into one flat map, each keyed exactly by its parameter name. The
        // insertion order differs from the parameter order, which has no effect on the JSON
        // object.
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("unionid", unionid);
        params.put("profile_image_url", profile_image_url);
        params.put("name", name);
        params.put("openid", openid);
        params.put("third_party", third_party);

        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.thirdPartyLogin(body), new BaseObserver<UserResp>(view) {
            @Override
            public void onSuccess(UserResp resp) {
                // If the view's success handler throws, its message (or the exception's description
                // when the message is empty) is shown as an error instead of escaping this callback.
                try {
                    view.onThirdLoginSuccess(resp);
                }catch (Exception e){
                    String errMsg = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
                    if (view != null) {
                        view.showError(errMsg);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // This path forwards the message even when it is empty, unlike login and
                // loginWithVerifyCode.
                view.showError(msg);
            }
        });
    }
}
