/*
 * Drives an OrderView's order and payment flow through six independent requests: product list,
 * discount lookup, Alipay or WeChat payment preparation, payment-result lookup by trade number,
 * and user refresh. Each method builds a JSON body from a small map with Gson, wraps it as an
 * OkHttp RequestBody, and passes the matching apiService call to subscribeSingle with a
 * BaseObserver. Each success callback hands the parsed response to its own OrderView method. Every
 * failure callback forwards the message to showError only when it is neither null nor empty. The
 * class keeps no state beyond what BasePresenter provides, and it imposes no call order of its
 * own.
 */
package com.fentevel.app.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.CheckPayResultResp;
import com.fentevel.app.bean.OrderAliPayResult;
import com.fentevel.app.bean.OrderDiscountInfoResp;
import com.fentevel.app.bean.OrderProductResp;
import com.fentevel.app.bean.OrderWechatPayResult;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class OrderPresenter extends BasePresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        super(view);
    }
    // 调用支付宝支付接口

    /**
     * @param productId       商品 ID
     * @param userId          用户 ID
     * @param token           token
     * @param discountCode    折扣码
     */
    public void getAliPayPrepare(String productId, String userId, String token, String discountCode) {
        // All four values go in as strings. Under Gson's default settings a null value, such as a
        // missing discountCode, is left out of the JSON rather than being sent as null.
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("userId", userId);
        map.put("token", token);
        map.put("discountCode", discountCode);
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.payAlipay(requestBody),
                new BaseObserver<OrderAliPayResult>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // TextUtils.isEmpty is true for both null and "", so a failure without
                        // message text is dropped here and the view gets no callback at all. The
                        // same guard appears in every failure handler of this class.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(OrderAliPayResult result) {
                        // The prepared Alipay data goes to getAliPayPreparerSuccess, and this
                        // class does nothing further with it.
                        view.getAliPayPreparerSuccess(result);
                    }
                });

    }

    // 获取折扣信息

    /**
     * @param discoundCode 折扣码
     */
    public void getDiscountInfo(String discoundCode) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The key is written as "discoundCode", which differs from the "discountCode" key in the
        // payment bodies, so the two must be changed separately. Code "ABC" sends
        // {"discoundCode":"ABC"}.
        map.put("discoundCode", discoundCode);
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.getDiscountInfo(requestBody),
                new BaseObserver<OrderDiscountInfoResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(OrderDiscountInfoResp discoundResp) {
                        // Discount details reach the view through getDiscoundInfoResult. Nothing
                        // is cached here, so each call queries the service again.
                        view.getDiscoundInfoResult(discoundResp);
                    }
                });

    }


    // 获取订单商品列表
    public void getOrderProducts() {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // No filter is sent: the body is the empty object "{}".
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.listProducts(requestBody),
                new BaseObserver<OrderProductResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(OrderProductResp productResp) {
                        view.onGetProductSuccess(productResp);
                    }
                });

    }


    // 查询支付结果
    public void checkPayResult(String tradeNo) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The trade number is the only lookup key, and what getServicePayResult receives comes
        // entirely from the service's answer.
        map.put("tradeNo", tradeNo);
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.getOrderByTradeNo(requestBody),
                new BaseObserver<CheckPayResultResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(CheckPayResultResp checkPayResultResp) {
                        view.getServicePayResult(checkPayResultResp);
                    }
                });

    }

    //调用微信支付接口
    public void getWechatPayPrepare(String productId, String userId, String token, String discountCode) {
        // Builds the same four-field body as getAliPayPrepare but sends it to apiService.payWechat
        // and reports through getWechatPayPreparerSuccess.
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("userId", userId);
        map.put("token", token);
        map.put("discountCode", discountCode);
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.payWechat(requestBody),
                new BaseObserver<OrderWechatPayResult>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(OrderWechatPayResult result) {
                        view.getWechatPayPreparerSuccess(result);
                    }
                });

    }


    //更新用户信息

    /**
     * @param userId 用户 ID
     */
    public void refreshUser(int userId) {
        Gson gson = new Gson();
        // Unlike the other maps here, this one holds Integer values, so userId 7 serializes as the
        // JSON number {"userId":7} rather than the string "7".
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", userId);
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.refreshUserInfo(requestBody),
                new BaseObserver<UserResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            view.showError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(UserResp userResp) {
                        // The fresh UserResp goes to the view's refreshUser, which shares this
                        // method's name but is a separate callback on OrderView.
                        view.refreshUser(userResp);
                    }
                });

    }

}
