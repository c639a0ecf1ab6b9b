/*
 * Callbacks that PayPresenter invokes, one for each kind of request it makes, plus showError for
 * any request that fails.
 */
package com.fentevel.app.mvp.pay;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.AliPayResult;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.VipPriceInfo;
import com.fentevel.app.bean.WxPayResult;

public interface PayView extends BaseView {
    /**
     * Receives the message from every failed PayPresenter request, whichever of the four it was.
     */
    @Override
    void showError(String errorMsg);

    /**
     * 获取服务器响应支付宝的请求成功
     *
     * @param aliPayResult
     */
    void getAliPayMessageFromServiceSuccess(AliPayResult aliPayResult);

    /**
     * 获取服务器响应微信的请求成功
     *
     * @param wxPayResult
     */
    void getWxPayMessageFromServiceSuccess(WxPayResult wxPayResult);

    /**
     * 获取VIP的信息成功
     *
     * @param vipPriceInfo
     */
    void getVipPriceInfo(VipPriceInfo vipPriceInfo);

    /**
     * 确认支付是否成功
     * @param simpleResponseResult
     */
    void getPayIsSuccess(SimpleResponseResult simpleResponseResult);
}
