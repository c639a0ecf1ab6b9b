/*
 * Loads cameras filtered by a key for a WorldCamsView. getWorldCamsByKey sends the key as JSON to
 * apiService.getWorldCamsByKey. It passes the reply to onGetWorldCamsByKeySuccess, or the error
 * text to showError.
 */
package com.fentevel.app.worldcams;

import com.google.gson.Gson;
import com.fentevel.app.bean.WorldCamsResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class WorldCamsPresenter extends BasePresenter<WorldCamsView> {
    public WorldCamsPresenter(WorldCamsView view) {
        super(view);
    }

    public void getWorldCamsByKey(String key) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The argument is sent under the JSON name "type", so key "beach" yields {"type":"beach"}.
        // Under Gson's defaults a null key leaves the field out.
        map.put("type", key);

        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.getWorldCamsByKey(requestBody),
                new BaseObserver<WorldCamsResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // Any message, null or empty included, is passed on to the view.
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(WorldCamsResp camsResp) {
                        view.onGetWorldCamsByKeySuccess(camsResp);
                    }
                });

    }
}
