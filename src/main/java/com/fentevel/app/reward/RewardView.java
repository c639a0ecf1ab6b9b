/*
 * Callbacks that RewardPresenter fills in: refreshed user, product list, order check result, the
 * two payment preparation results, and error messages, which arrive only when non-empty.
 */
package com.fentevel.app.reward;

import com.fentevel.app.bean.CheckPayResultResp;
import com.fentevel.app.bean.OrderAliPayResult;
import com.fentevel.app.bean.OrderProductResp;
import com.fentevel.app.bean.OrderWechatPayResult;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.page_base.BaseView;

public interface RewardView extends BaseView {
    void refreshUser(UserResp userResp);
    void onGetProductSuccess(OrderProductResp result);
    void getRewardServicePayResult(CheckPayResultResp result);
    void getRewardWechatPayPreparerSuccess(OrderWechatPayResult result);
    void getRewardAliPayPreparerSuccess(OrderAliPayResult result);

    @Override
    void showError(String message);
}
