/*
 * Fetches aggregate user data for one user id and passes it to UserManageView. getData posts a
 * JSON body through addDisposable. The observer sends the UserTotalData to getUserTotalData and
 * error messages to showError.
 */
package com.fentevel.app.mvp.user_manage;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.UserTotalData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserManagePresenter extends BasePresenter<UserManageView> {
    public UserManagePresenter(UserManageView baseView) {
        super(baseView);
    }

    public void getData(int userId) {
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        Map<String, String> data = new HashMap<>();
        // The key here is "id", not "userId", and the value is a string: userId 5 gives
        // {"id":"5"}.
        data.put("id", userId + "");
        String json = gson.toJson(data);
        RequestBody body = RequestBody.create(JSON, json);

        addDisposable(apiServer.getTotalUsersDate(body), new BaseObserver<UserTotalData>(baseView) {
            @Override
            public void onSuccess(UserTotalData data) {
                baseView.getUserTotalData(data);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
