/*
 * Builds a one-key JSON body with Gson and sends it through the BasePresenter's apiService and
 * subscribeSingle. The observer hands either the whole ConfigResp or the failure message to the
 * QqGroupView.
 */
package com.fentevel.app.qqgroup;

import com.google.gson.Gson;
import com.fentevel.app.bean.ConfigResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fetches the key of the QQ group (server config "qqGroupKey") for the contact page.
 */
public class QqGroupPresenter extends BasePresenter<QqGroupView> {

    public QqGroupPresenter(QqGroupView view) {
        super(view);
    }

    public void loadQqGroup() {
        // Gson serialises this map as the body {"configKey":"qqGroupKey"}.
        Map<String, String> map = new HashMap<>();
        map.put("configKey", "qqGroupKey");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        subscribeSingle(apiService.getConfigValueByKey(body), new BaseObserver<ConfigResp>(view) {
            @Override
            public void onSuccess(ConfigResp data) {
                // The whole response is passed on; the view reads the config value out of it.
                view.getQQGroupSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }
}
