/*
 * Callbacks that BoundaryCityPresenter drives: one for the child-city list, one for a city's
 * boundary point data, and showError, declared again from BaseView, for a failed request.
 */
package com.fentevel.app.boundarycity;

import com.fentevel.app.bean.BoundaryCityDetailResp;
import com.fentevel.app.bean.BoundaryCitySimpleResp;
import com.fentevel.app.page_base.BaseView;

public interface BoundaryCityView extends BaseView {

    /**
     * 下级城市结果
     *
     * @param loginResp BoundaryCitySimpleResp
     */
    void onGetBoundResult(BoundaryCitySimpleResp loginResp);


    /**
     * 获取点集合数据
     *
     * @param loginResp BoundaryCityDetailResp
     */
    void onGetBoundPointsResult(BoundaryCityDetailResp loginResp);


    @Override
    void showError(String error);
}
