/*
 * Loads two independent data sets for a SceneChinaView: the panorama model list, through a request
 * with no arguments, and the list of scenic spots in China, through a POST of an empty JSON
 * object. Each result goes to its own view callback, and any failure goes to showError. The two
 * calls share no state, so they may run in either order or together.
 */
package com.fentevel.app.mvp.scene_china;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.OverallSceneResponse;
import com.fentevel.app.bean.SceneChinaBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SceneChinaPresenter extends BasePresenter<SceneChinaView> {

    public SceneChinaPresenter(SceneChinaView baseView) {
        super(baseView);
    }

    /**
     * 获取全景model
     */
    public void getDate() {
        addDisposable(apiServer.getOverallSceneList(), new BaseObserver<OverallSceneResponse>(baseView) {
            @Override
            public void onSuccess(OverallSceneResponse overallSceneResponse) {
                baseView.onGetDataSuccess(overallSceneResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取中国各个景点
     */
    public void getAllScene(){
        // Nothing is put in the map, so the body sent is {}.
        Map<String,String> params = new HashMap<>();
        Gson gson = new Gson();
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getAllScenes(body), new BaseObserver<SceneChinaBean>(baseView) {
            @Override
            public void onSuccess(SceneChinaBean sceneChinaBean) {
                baseView.onGetSceneSuccess(sceneChinaBean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
