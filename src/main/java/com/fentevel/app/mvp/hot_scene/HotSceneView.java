/*
 * Receives a SceneResponse page on success, or an error message, from HotScenePresenter.
 */
package com.fentevel.app.mvp.hot_scene;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SceneResponse;

public interface HotSceneView extends BaseView {
    void  onGetDataSuccess(SceneResponse sceneResponse);
    void showError(String msg);
}
