package com.fentevel.app.worldcams2;

import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.WorldCamsResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callbacks through which WorldCamsPresenter delivers the world cams response or an error message.
 */
public interface WorldCamsView extends BaseView {

    @Override
    void showError(String error);

    /*获取页面数据成功*/
    void onGetWorldCamsSuccess(WorldCamsResp resp);

    /**
     * The "worldCamsOpen" switch; screens that do not ask for it need not handle it.
     */
    default void onOpenWorldCams(ConfigSimpleResp resp) {
    }
}
