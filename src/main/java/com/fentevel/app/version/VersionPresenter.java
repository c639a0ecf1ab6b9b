package com.fentevel.app.version;

import com.google.gson.Gson;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import m.e0;
import m.x;

public class VersionPresenter extends BasePresenter<VersionView> {
    public VersionPresenter(VersionView view) {
        super(view);
    }

    /**
     * Asks for version info with an empty "{}" body and passes the response to getVersionSuccess.
     */
    public void getVersion() {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        String params = gson.toJson(map);
        e0 requestBody = e0.create(x.j("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.C(requestBody),
                new BaseObserver<VersionCodeResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // No empty-message check is made here, unlike in the user and order
                        // presenters.
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(VersionCodeResp versionCodeResp) {
                        view.getVersionSuccess(versionCodeResp);
                    }
                });

    }
}
