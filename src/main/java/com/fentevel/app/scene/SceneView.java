/*
 * Callbacks for the scene page: scene data in two response shapes, or an error message.
 */
package com.fentevel.app.scene;

import com.fentevel.app.bean.AllSceneResp;
import com.fentevel.app.bean.SceneChinaBean;
import com.fentevel.app.page_base.BaseView;

public interface SceneView extends BaseView {
    void onGetSceneSuccess(SceneChinaBean result);
    void onGetDataSuccess(AllSceneResp resp);
    @Override
    void showError(String message);
}
