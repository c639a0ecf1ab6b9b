package com.fentevel.app.worldcams2;

import com.google.gson.Gson;
import com.fentevel.app.bean.WorldCamsResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import m.e0;
import m.x;

/**
 * Presenter that requests the world cams page data and passes either the response or the error
 * text to the view.
 */
public class WorldCamsPresenter extends BasePresenter<WorldCamsView> {
    public WorldCamsPresenter(WorldCamsView view) {
        super(view);
    }

    /*获取页面数据*/
    public void loadWorldCams() {
        Gson gson = new Gson();
        Map<String, Object> paramss = new HashMap<>();
        // No parameters are added, so the request body is always the empty JSON object "{}".
        String str = gson.toJson(paramss);
        e0 requestBody2 = e0.create(x.j("application/json;charset=UTF-8"), str);
        subscribeSingle(apiService.getWorldCams(requestBody2), new BaseObserver<WorldCamsResp>(view) {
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

}
