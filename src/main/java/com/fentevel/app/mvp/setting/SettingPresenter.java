/*
 * Asks the server to remove a user account and reports the outcome to SettingView. destroyUser
 * serializes the id into a UTF-8 JSON body and hands the request to addDisposable with a
 * BaseObserver. That observer passes a success result to onDestroySuccess and an error message to
 * showError.
 */
package com.fentevel.app.mvp.setting;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingPresenter extends BasePresenter<SettingView> {
    public SettingPresenter(SettingView baseView) {
        super(baseView);
    }

    public void destroyUser(int id) {
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        // The id goes out as a one-element JSON array, not an object: id 7 gives the body [7].
        int[] data = {id};
        String json = gson.toJson(data);
        RequestBody body = RequestBody.create(JSON, json);
        addDisposable(apiServer.destroyUser(body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult bean) {
                baseView.onDestroySuccess(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }
}
