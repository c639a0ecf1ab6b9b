/*
 * Fetches Alipay and WeChat Pay order data, VIP pricing and payment confirmation from the server
 * for a PayView. Each public method passes an apiServer call and a BaseObserver to addDisposable.
 * The observer then sends the decoded result to the matching PayView callback, or the message to
 * showError. The presenter keeps no state of its own, so the calls can run in any order; the view
 * sets the flow, for example price info, then a pay order, then confirmation.
 */
package com.fentevel.app.mvp.pay;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.AliPayResult;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.VipPriceInfo;
import com.fentevel.app.bean.WxPayResult;

public class PayPresenter extends BasePresenter<PayView> {

    public PayPresenter(PayView baseView) {
        super(baseView);
    }

    /**
     * 获取支付宝支付信息
     *
     * @param productId
     * @param payType
     * @param value
     */
    public void getAliPayInfo(int productId, int payType, String value) {
        // productId, payType and value are not checked here; they go into the request exactly as
        // given.
        addDisposable(apiServer.getAliPayInfomation(productId, payType, value), new BaseObserver<AliPayResult>(baseView) {
            @Override
            public void onSuccess(AliPayResult aliPayResult) {
                baseView.getAliPayMessageFromServiceSuccess(aliPayResult);
            }


            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取微信支付信息
     *
     * @param productId
     * @param payType
     * @param value
     */
    public void getWxPayInfo(int productId, int payType, String value) {
        // Works like getAliPayInfo but for WeChat; the two differ only in the endpoint and the
        // result type.
        addDisposable(apiServer.getWxPayInfomation(productId, payType, value), new BaseObserver<WxPayResult>(baseView) {
            @Override
            public void onSuccess(WxPayResult wxPayResult) {
                baseView.getWxPayMessageFromServiceSuccess(wxPayResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取vip的描述和价格等信息
     *
     * @param productType
     * @param vipFunc
     */
    public void getVipPriceInfo(String productType, int vipFunc) {
        addDisposable(apiServer.getVipPrice(productType, vipFunc), new BaseObserver<VipPriceInfo>(baseView) {
            @Override
            public void onSuccess(VipPriceInfo vipPriceInfo) {
                baseView.getVipPriceInfo(vipPriceInfo);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 确认支付是否成功
     *
     * @param orderNumber
     * @param prepayId
     */
    public void getPayIsSuccessed(String orderNumber, String prepayId) {
        // The presenter does not inspect the SimpleResponseResult, so the view alone decides from
        // it whether payment went through.
        addDisposable(apiServer.getPayIsSuccess(orderNumber, prepayId), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.getPayIsSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
