/*
 * Callbacks that WorldCamsPresenter invokes: the camera response on success or the error message
 * on failure.
 */
package com.fentevel.app.worldcams;

import com.fentevel.app.bean.WorldCamsResp;
import com.fentevel.app.page_base.BaseView;

public interface WorldCamsView extends BaseView {
    void onGetWorldCamsByKeySuccess(WorldCamsResp camsResp);

    @Override
    void showError(String error);
}
