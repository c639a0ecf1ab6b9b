/*
 * Requests the overall scene list through the inherited apiServer and registers the request with
 * addDisposable. The BaseObserver passes a successful OverallSceneResponse to the view's
 * onGetDataSuccess and a failure message to showError.
 */
package com.fentevel.app.mvp.overall_scene;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.OverallSceneResponse;

public class OverallScenePresenter extends BasePresenter<OverallSceneView> {
    public OverallScenePresenter(OverallSceneView baseView) {
        super(baseView);
    }

    public void getDate() {
        addDisposable(apiServer.getOverallSceneList(), new BaseObserver<OverallSceneResponse>(baseView) {
            @Override
            public void onSuccess(OverallSceneResponse response) {
                baseView.onGetDataSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
