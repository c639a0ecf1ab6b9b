/*
 * Asks the service for version data for a VersionView. getVersion posts an empty JSON object to
 * apiService.getVersion through subscribeSingle. It delivers the VersionCodeResp to
 * getVersionSuccess, or the message to showError.
 */
package com.fentevel.app.version;

import com.google.gson.Gson;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class VersionPresenter extends BasePresenter<VersionView> {
    public VersionPresenter(VersionView view) {
        super(view);
    }

    public void getVersion() {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The body is "{}", since the request takes no parameters.
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.getVersion(requestBody),
                new BaseObserver<VersionCodeResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // The message is forwarded without a null or empty check.
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(VersionCodeResp versionCodeResp) {
                        view.getVersionSuccess(versionCodeResp);
                    }
                });

    }
}
