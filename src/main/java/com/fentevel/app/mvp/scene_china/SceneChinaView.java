/*
 * Callbacks from SceneChinaPresenter: one for each request, covering the panorama model list and
 * the scenic spot data, plus showError for a failure of either.
 */
package com.fentevel.app.mvp.scene_china;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.OverallSceneResponse;
import com.fentevel.app.bean.SceneChinaBean;

public interface SceneChinaView extends BaseView {
    /**
     * 获取model成功
     *
     * @param overallSceneResponse
     */
    void onGetDataSuccess(OverallSceneResponse overallSceneResponse);

    /**
     * 获取景点数据成功
     * @param sceneChinaBean
     */
    void onGetSceneSuccess(SceneChinaBean sceneChinaBean);

    @Override
    void showError(String errorMsg);
}
