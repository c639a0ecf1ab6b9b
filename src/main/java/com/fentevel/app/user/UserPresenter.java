/*
 * Fetches a user's data for a UserView. getUserInfo sends the id as JSON through
 * apiService.refreshUserInfo, the same endpoint that OrderPresenter.refreshUser uses. It hands the
 * resulting UserResp to the view's refreshUser.
 */
package com.fentevel.app.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserPresenter extends BasePresenter<UserView> {
    public UserPresenter(UserView view) {
        super(view);
    }

    public void getUserInfo(int userId) {
        Gson gson = new Gson();
        // Integer values make userId 7 serialize as {"userId":7}, a number, not the string form
        // that HandOrderPresenter sends.
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", userId);
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.refreshUserInfo(requestBody),
                new BaseObserver<UserResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // Failures with a null or empty message are dropped without any view
                        // callback.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(UserResp userResp) {
                        view.refreshUser(userResp);
                    }
                });

    }
}
