/*
 * Requests one page of hot scenes by page number and forwards the SceneResponse to
 * onGetDataSuccess, or the error text to showError.
 */
package com.fentevel.app.mvp.hot_scene;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SceneResponse;

public class HotScenePresenter extends BasePresenter<HotSceneView> {
    public HotScenePresenter(HotSceneView baseView) {
        super(baseView);
    }

    public void getDate(int pageNo) {
        // pageNo goes straight to the service, so the caller decides paging, including which
        // number comes first.
        addDisposable(apiServer.getHotSceneList(pageNo), new BaseObserver<SceneResponse>(baseView) {
            @Override
            public void onSuccess(SceneResponse sceneResponse) {
                baseView.onGetDataSuccess(sceneResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
