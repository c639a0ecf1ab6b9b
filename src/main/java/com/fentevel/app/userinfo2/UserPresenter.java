/*
 * Runs the user-related server calls: it uploads the cached user, refreshes user info by id, reads
 * the version code and checks two server-side config switches. Every method serializes its input
 * with Gson into an application/json body, passes the API call to the inherited subscribe and
 * routes the decoded response to one UserView callback. Failures go to showError, except in
 * fetchUser, where a failure with an empty message is dropped.
 */
package com.fentevel.app.userinfo2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserPresenter extends BasePresenter<UserView> {

    public UserPresenter(UserView view) {
        super(view);
    }

    public void uploadUser(Context ctx){

        // The cached object is cast to User. When nothing is cached, the method ends without a
        // request, and the view gets neither a success nor an error callback.
        final User user = (User) SettingsStore.getInstance(ctx).getObject(ctx, AppState.userCacheKey);
        if(user!=null){
            Gson gson = new Gson();
            // The whole User object is serialized, so the body's keys follow User's fields rather
            // than a hand-built map.
            String str = gson.toJson(user);
            MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
            RequestBody body = RequestBody.create(JSON, str);

            subscribe( apiService.callBackUser(body),new BaseObserver<SimpleResp>(view) {
                @Override
                public void onSuccess(SimpleResp result) {
                    view.onCallBackUser(result);
                }

                @Override
                public void onFailure(String msg) {
                    view.showError(msg);
                }
            });

        }
    }

    /**
     * Unlike the other presenters, this one puts userId in as an Integer, so Gson writes a JSON
     * number: userid 5 gives {"userId":5}, not {"userId":"5"}.
     */
    public void fetchUser(int userid){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("userId",userid);
        String str = gson.toJson(map);
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.refreshUserInfo(body),new BaseObserver<UserResp>(view) {
            @Override
            public void onSuccess(UserResp result) {
                view.refreshUser(result);
            }

            @Override
            public void onFailure(String msg) {
                // TextUtils.isEmpty is true for both null and "", so a failure with no message
                // leaves the view without any callback.
                if(!TextUtils.isEmpty(msg)){
                    view.showError(msg);
                }
            }
        });
    }

    public void loadVersionCode(){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        // The empty map serializes to {}, so the version request carries no fields.
        String str = gson.toJson(map);
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.getVersion(body),new BaseObserver<VersionCodeResp>(view) {
            @Override
            public void onSuccess(VersionCodeResp result) {
                view.onGetVersionCodeSucc(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    } public void checkVivoHuaweiExamine() {
        // Asks isConfigOpen about one named switch and hands the ConfigSimpleResp to
        // onVivoHuaWeiExamine.
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        // Both config checks call isConfigOpen and differ only in this key. Each answer is routed to
        // its own view callback, so each key must stay paired with its callback.
        map.put("configKey","vivoHuaweiExamine6");
        String str = gson.toJson(map);
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.isConfigOpen(body),new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onSuccess(ConfigSimpleResp result) {
                view.onVivoHuaWeiExamine(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });

    }
    /**
     * Sends the same request as checkVivoHuaweiExamine with a different configKey. Each call has
     * its own observer and its answer goes to onOpenNoticeInfomation, so both checks can be in
     * flight without their results mixing.
     */
    public void checkNoticeOpen() {
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("configKey","noticeInfomationOpen");
        String str = gson.toJson(map);
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.isConfigOpen(body),new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onSuccess(ConfigSimpleResp result) {
                view.onOpenNoticeInfomation(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });

    }
}
