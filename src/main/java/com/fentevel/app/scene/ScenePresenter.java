/*
 * Loads the full scene list for a SceneView by posting an empty JSON object. The parsed
 * SceneChinaBean goes to onGetSceneSuccess, and any failure message goes to showError.
 */
package com.fentevel.app.scene;

import com.google.gson.Gson;
import com.fentevel.app.bean.SceneChinaBean;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ScenePresenter extends BasePresenter<SceneView> {
    public ScenePresenter(SceneView view) {
        super(view);
    }

    public void loadScenes() {
        Gson gson = new Gson();
        // No parameters are added, so the body is always {}.
        Map<String, String> params = new HashMap<>();

        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.getAllScenes(body), new BaseObserver<SceneChinaBean>(view) {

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
