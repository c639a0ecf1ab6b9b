/*
 * Callbacks that OrderPresenter invokes, one per request it makes, plus showError for failures
 * that carry a non-empty message.
 */
package com.fentevel.app.order;

import com.fentevel.app.bean.CheckPayResultResp;
import com.fentevel.app.bean.OrderAliPayResult;
import com.fentevel.app.bean.OrderDiscountInfoResp;
import com.fentevel.app.bean.OrderProductResp;
import com.fentevel.app.bean.OrderWechatPayResult;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.page_base.BaseView;

public interface OrderView extends BaseView {
    void getAliPayPreparerSuccess(OrderAliPayResult res);

    void getDiscoundInfoResult(OrderDiscountInfoResp res);

    /**
     * Receives the lookup result for a trade number from checkPayResult.
     */
    void getServicePayResult(CheckPayResultResp res);

    void getWechatPayPreparerSuccess(OrderWechatPayResult res);

    void onGetProductSuccess(OrderProductResp resp);

    /**
     * Filled by OrderPresenter.refreshUser with the user data fetched for a given id.
     */
    void refreshUser(UserResp res);

    @Override
    void showError(String error);
}
