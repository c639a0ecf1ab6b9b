/*
 * Callbacks the overall scene presenter invokes, with either the loaded response or an error
 * message.
 */
package com.fentevel.app.mvp.overall_scene;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.OverallSceneResponse;

public interface OverallSceneView extends BaseView {
    void onGetDataSuccess(OverallSceneResponse responseResult);

    void showError(String errorMsg);
}
