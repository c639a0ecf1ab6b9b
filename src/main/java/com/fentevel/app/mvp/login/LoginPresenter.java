/*
 * Drives the login screen. Each public method sends one login request through apiServer, either as
 * separate arguments or as a JSON body built from a map. It passes that request to addDisposable
 * together with a BaseObserver bound to the same LoginView. The observer sends a decoded UserInfo
 * to onLoginSuccess or onThirdLoginSuccess and sends failure text to showError. The presenter
 * keeps no state of its own between calls.
 */
package com.fentevel.app.mvp.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.UserInfo;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Passes the view up to BasePresenter, and every callback below reports to that inherited
     * baseView.
     */
    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * 密码登录
     *
     * @param account
     * @param password
     */
    public void login(String account, String password, String clientCode, String androidId) {
        // The account, password, client code and device identifier go to apiServer.login
        // positionally, and none of them is checked for null or empty here.
        addDisposable(apiServer.login(account, password, clientCode, androidId), new BaseObserver<UserInfo>(baseView) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                baseView.onLoginSuccess(userInfo);
            }

            @Override
            public void onError(String message) {
                // Unlike login2, this forwards every error message, including an empty one.
                baseView.showError(message);
            }
        });
    }

    /**
     * 微信/QQ登录
     *
     * @param openId
     * @param unionId
     * @param name
     * @param profileImage
     * @param type
     */
    public void weixinOrQQLogin(String openId, String unionId, String name, String profileImage, String type) {
        // The third-party profile fields and the type string are passed through positionally
        // without checks, and success goes to the separate third-party callback.
        addDisposable(apiServer.postThirdUserInfo(openId, unionId, name, profileImage, type), new BaseObserver<UserInfo>(baseView) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                baseView.onThirdLoginSuccess(userInfo);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * 密码登录 --- 方式二
     *
     * @param account
     * @param password
     */
    public void login2(String account, String password) {
        // Builds a JSON object from the map. For example, account "a" and password "p" give
        // {"userLogin":"a","userPass":"p"}, and the key order can vary because a HashMap is used.
        // It is sent as a UTF-8 JSON body to the single-argument apiServer.login.
        Gson gson = new Gson();
        HashMap<String,String> stringMap = new HashMap<>();
        stringMap.put("userLogin",account);
        stringMap.put("userPass",password);
        String strEntity = gson.toJson(stringMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.login(requestBody), new BaseObserver<UserInfo>(baseView) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                baseView.onLoginSuccess(userInfo);
            }

            @Override
            public void onError(String message) {
                // A null or empty message is dropped, so a failure without text shows nothing. The
                // other methods forward the message unconditionally.
                if(!TextUtils.isEmpty(message)){
                    baseView.showError(message);
                }
            }
        });
    }

    /**
     * 微信/QQ登录 --- 方式二
     *
     * @param headImgUrl 未使用
     * @param unionId
     * @param profileImageUrl
     * @param name
     * @param openId
     */
    public void weixinOrQQLogin2(String headImgUrl, String unionId, String profileImageUrl, String name, String openId) {
        Gson gson = new Gson();
        HashMap<String,String> stringMap = new HashMap<>();
        // The JSON keys here are unionid, profile_image_url, name and openid, posted to
        // apiServer.thirdLogin. Success reaches the same onThirdLoginSuccess as weixinOrQQLogin,
        // so the view handles both forms alike.
        stringMap.put("unionid",unionId);
        stringMap.put("profile_image_url",profileImageUrl);
        stringMap.put("name",name);
        stringMap.put("openid",openId);
        String strEntity = gson.toJson(stringMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.thirdLogin(requestBody), new BaseObserver<UserInfo>(baseView) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // An exception thrown by the view's handler is caught here. Its message (or the
                // exception's description when the message is empty) is shown if the view is non-null.
                try {
                    baseView.onThirdLoginSuccess(userInfo);
                }catch (Exception e){
                    String errMsg = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
                    if (baseView != null){
                        baseView.showError(errMsg);
                    }
                }

            }

            @Override
            public void onError(String message) {
                // Request errors are forwarded to showError as received.
                baseView.showError(message);
            }
        });

    }
}
