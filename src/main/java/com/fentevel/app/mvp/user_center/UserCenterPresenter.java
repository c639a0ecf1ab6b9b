/*
 * Issues the user-centre network calls and forwards each result to UserCenterView: registration,
 * verification code, profile refresh, tracker and collection counts, and a configuration lookup.
 * Every method builds its request and hands it to addDisposable with a BaseObserver, whose onError
 * passes the message to showError. The JSON-posting methods each build a fresh Gson and a UTF-8
 * application/json body from a small string map. The methods share no state between calls and can
 * be called in any order.
 */
package com.fentevel.app.mvp.user_center;

import android.content.Context;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.LableOrCollectionCountBean;
import com.fentevel.app.bean.QQGroupResponse;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {
    private UserInfo userInfo;
    private String codeId = "";

    public UserCenterPresenter(UserCenterView baseView) {
        super(baseView);
    }

    public void rigist(Context context, String userName, String userPwd, String msg) {
        // The first argument and the last two are sent as empty strings, and only the name,
        // password and msg come from the caller. A successful response is not passed to the view.
        addDisposable(apiServer.regist("", userName, userPwd, msg, "", ""), new BaseObserver<ResponseBody>(baseView) {


            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(ResponseBody bean) {

            }
        });
    }

    public void getVcodeNumber(Context context, String phone) {

        // Only errors reach the view here. The first argument is an empty string and the phone
        // number is passed as given.
        addDisposable(apiServer.getCodeNumber("", phone), new BaseObserver<SimpleResponseResult>(baseView) {

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(SimpleResponseResult bean) {
            }
        });

    }

    public void refreshUserData(int id, String token) {

        // Unlike the JSON methods, id and token go straight to getUserInfo, and the returned
        // UserInfo is handed to refreshUserInfo.
        addDisposable(apiServer.getUserInfo(id, token), new BaseObserver<UserInfo>(baseView) {

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(UserInfo bean) {
                baseView.refreshUserInfo(bean);
            }

        });
    }

    public void getTrackerCount(int id) {
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        Map<String, String> data = new HashMap<>();
        // The id is sent as a string, so id 42 gives the body {"userId":"42"}.
        data.put("userId", id + "");
        String json = gson.toJson(data);
        RequestBody body = RequestBody.create(JSON, json);

        addDisposable(apiServer.getTrackerCount(body), new BaseObserver<LableOrCollectionCountBean>(baseView) {
            @Override
            public void onSuccess(LableOrCollectionCountBean bean) {
                baseView.getTrackerCount(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    public void getCollectionCount(int id) {
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        Map<String, String> data = new HashMap<>();
        // Same body shape as getTrackerCount, but the result goes to getCollectionCount instead.
        data.put("userId", id + "");
        String json = gson.toJson(data);
        RequestBody body = RequestBody.create(JSON, json);

        addDisposable(apiServer.getCollectionCount(body), new BaseObserver<LableOrCollectionCountBean>(baseView) {
            @Override
            public void onSuccess(LableOrCollectionCountBean bean) {
                baseView.getCollectionCount(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getQQGroupNum() {
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        Map<String, String> data = new HashMap<>();
        // The key is fixed, so every call sends the same body {"configKey":"qqGroupKey"}. The
        // response is passed to getQQGroupSuccess.
        data.put("configKey", "qqGroupKey");
        String json = gson.toJson(data);
        RequestBody body = RequestBody.create(JSON, json);

        addDisposable(apiServer.getQQGroup(body), new BaseObserver<QQGroupResponse>(baseView) {
            @Override
            public void onSuccess(QQGroupResponse result) {
                baseView.getQQGroupSuccess(result);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
