/*
 * Presenter for the world cams screen. Each method posts a JSON body through apiService and passes
 * the response, or the error string, straight to WorldCamsView. loadWorldCams fetches the
 * recommended list. openWorldCams queries the worldCamsOpen config switch, and its result reaches
 * a view only if that view overrides onOpenWorldCams.
 */
package com.fentevel.app.worldcams2;

import com.google.gson.Gson;
import com.fentevel.app.bean.ConfigSimpleResp;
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

    /*获取页面数据*/
    public void loadWorldCams() {
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>();
        // An empty map serializes to "{}", so this request carries no fields.
        String str = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), str);
        subscribeSingle(apiService.getRecommendedWorldCams(requestBody), new BaseObserver<WorldCamsResp>(view) {
            @Override
            public void onFailure(String error) {
                view.showError(error);
            }

            @Override
            public void onSuccess(WorldCamsResp data) {
                view.onGetWorldCamsSuccess(data);
            }
        });
    }

    /**
     * Asks the server switch "worldCamsOpen" whether the world cams feature is on (value 1).
     */
    public void openWorldCams() {
        Map<String, Object> params = new HashMap<>();
        // The config endpoint is asked by key; the reply is passed on without being read here.
        params.put("configKey", "worldCamsOpen");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        subscribeSingle(apiService.isConfigOpen(body), new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onFailure(String error) {
                view.showError(error);
            }

            @Override
            public void onSuccess(ConfigSimpleResp data) {
                view.onOpenWorldCams(data);
            }
        });
    }

}
