package com.fentevel.app.fishpoint;

import com.fentevel.app.bean.FishPointResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callback contract for FishPointPresenter: onGetFishPointsSuccess receives the parsed response,
 * and showError receives the failure message.
 */
public interface FishPointView extends BaseView {
    /**
     * 成功后拿到钓点数据集合
     * @param resp
     */
    void onGetFishPointsSuccess(FishPointResp resp);

    /**
     * 返回错误信息
     *
     * @param message
     */
    @Override
    void showError(String message);
}
