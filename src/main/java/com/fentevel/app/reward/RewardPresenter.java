/*
 * Drives a reward purchase page. It lists products, prepares an Alipay or WeChat Pay order for a
 * chosen product, checks an order by trade number, and reloads the user's info. Each method sends
 * one JSON body through subscribe and passes the parsed reply to a matching RewardView callback.
 * Every failure handler here ignores null or empty messages, so such failures reach the view as
 * nothing at all.
 */
package com.fentevel.app.reward;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.CheckPayResultResp;
import com.fentevel.app.bean.OrderAliPayResult;
import com.fentevel.app.bean.OrderProductResp;
import com.fentevel.app.bean.OrderWechatPayResult;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class RewardPresenter extends BasePresenter<RewardView> {
    public RewardPresenter(RewardView view) {
        super(view);
    }

    /**
     * productId, userId and token are sent as strings. The OrderAliPayResult is passed to the view
     * as received, and this presenter does nothing further with it.
     */
    public void prepareAliPay(String productId,String userId,String token){
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("productId",productId);
        params.put("userId",userId);
        params.put("token",token);
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.payAlipayReward(body), new BaseObserver<OrderAliPayResult>(view) {
            @Override
            public void onSuccess(OrderAliPayResult result) {
                view.getRewardAliPayPreparerSuccess(result);
            }

            @Override
            public void onFailure(String message) {
                // TextUtils.isEmpty is true for both null and "", so those failures return without
                // telling the view that the request ended.
                if (TextUtils.isEmpty(message)) return;
                view.showError(message);
            }
        });
    }


    /**
     * Sends an empty {} body, so the product list depends on no argument.
     */
    public void loadProducts(){
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.listRewardProducts(body), new BaseObserver<OrderProductResp>(view) {
            @Override
            public void onSuccess(OrderProductResp result) {
                view.onGetProductSuccess(result);
            }

            @Override
            public void onFailure(String message) {
                if (TextUtils.isEmpty(message)) return;
                view.showError(message);
            }
        });
    }

    /**
     * Looks up one order by tradeNo. Calling it again sends the same query again, because nothing
     * here caches or limits it.
     */
    public void checkPayResult(String tradeNo){
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("tradeNo",tradeNo);
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.getRewardOrderByTradeNo(body), new BaseObserver<CheckPayResultResp>(view) {
            @Override
            public void onSuccess(CheckPayResultResp result) {
                view.getRewardServicePayResult(result);
            }

            @Override
            public void onFailure(String message) {
                if (TextUtils.isEmpty(message)) return;
                view.showError(message);
            }
        });
    }
    /**
     * The body is identical to prepareAliPay and only the endpoint and result type differ, so a
     * change to the request fields must be made in both methods.
     */
    public void prepareWechatPay(String productId,String userId,String token){
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("productId",productId);
        params.put("userId",userId);
        params.put("token",token);
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.payWechatReward(body), new BaseObserver<OrderWechatPayResult>(view) {
            @Override
            public void onSuccess(OrderWechatPayResult result) {
                view.getRewardWechatPayPreparerSuccess(result);
            }

            @Override
            public void onFailure(String message) {
                if (TextUtils.isEmpty(message)) return;
                view.showError(message);
            }
        });
    }
    /**
     * The map holds Integer values, so userId is written as a JSON number, e.g. 42 becomes
     * {"userId":42}, while the other methods here send strings.
     */
    public void loadUser(int userId) {
        Gson gson = new Gson();
        Map<String, Integer> params = new HashMap<>();
        params.put("userId", userId);
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.refreshUserInfo(body), new BaseObserver<UserResp>(view) {
            @Override
            public void onSuccess(UserResp user) {
                view.refreshUser(user);
            }

            @Override
            public void onFailure(String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                view.showError(message);
            }
        });
    }
}
