package com.fentevel.app.scene;

import com.google.gson.Gson;
import com.fentevel.app.bean.SceneChinaBean;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import m.e0;
import m.x;

public class ScenePresenter extends BasePresenter<SceneView> {
    public ScenePresenter(SceneView view) {
        super(view);
    }

    /**
     * Loads scenes with no parameters, so the body is {}. The result goes to onGetSceneSuccess,
     * and failure messages go to showError unfiltered.
     */
    public void loadScenes() {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();

        String json = gson.toJson(params);
        final e0 body = e0.create(x.j("application/json;charset=UTF-8"), json);
        subscribe(apiService.getSceneChina(body), new BaseObserver<SceneChinaBean>(view) {

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(SceneChinaBean result) {
                view.onGetSceneSuccess(result);
            }
        });
    }
}
