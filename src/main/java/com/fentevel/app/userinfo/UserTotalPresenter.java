/*
 * Loads a user's totals by id for a UserTotalView. It posts a JSON body to getTodayUsers and
 * returns the UserTotalData, or the failure message, through the view's own methods.
 */
package com.fentevel.app.userinfo;

import com.google.gson.Gson;
import com.fentevel.app.bean.UserTotalData;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserTotalPresenter extends BasePresenter<UserTotalView> {

    public UserTotalPresenter(UserTotalView view) {
        super(view);
    }

    /**
     * 获取我的
     * @param id
     */
    public void fetchUserTotalData(int id){
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // Concatenation turns the int into a string, so id 42 is sent as {"id":"42"}, a JSON
        // string rather than a number.
        params.put("id", "" + id);

        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.getTodayUsers(body), new BaseObserver<UserTotalData>(view) {
            @Override
            public void onSuccess(UserTotalData resp) {
                view.getUserTotalData(resp);
            }

            @Override
            public void onFailure(String msg) {
                // Failures go to changeError, not showError, so the view's own error method
                // decides how they appear.
                view.changeError(msg);
            }
        });

    }

}
