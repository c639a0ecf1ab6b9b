/*
 * Each load method builds a JSON body, hands the API call and a BaseObserver to subscribeSingle,
 * and forwards the result to one matching UserInfoView callback. Every failure, whatever the
 * request, goes to changeError, so that callback alone does not say which request failed. The
 * methods keep no state of their own between calls, and each call sends one request.
 */
package com.fentevel.app.user.info;

import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.LableOrCollectionCountBean;
import com.fentevel.app.bean.OrderDiscountInfoResp;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the "me" tab's data for UserInfoView. Every body is JSON; the user id goes in as
 * {"userId": id}.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    /**
     * Serialises the map as a JSON object, for example {"configKey":"rewardOpen"}; a new Gson is
     * made on each call.
     */
    private static RequestBody body(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
    }

    private static RequestBody userBody(int userId) {
        Map<String, Object> params = new HashMap<>();
        // The int is boxed, so Gson writes it as a number: userId 42 gives {"userId":42}.
        params.put("userId", userId);
        return body(params);
    }

    public void loadUser(int userId) {
        // The refreshed user goes to refreshUser.
        subscribeSingle(apiService.refreshUserInfo(userBody(userId)), new BaseObserver<UserResp>(view) {
            @Override
            public void onSuccess(UserResp resp) {
                view.refreshUser(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.changeError(msg);
            }
        });
    }

    public void loadCollectionCount(int userId) {
        // The same user body, sent to the collection-count endpoint.
        subscribeSingle(apiService.getCollectionCounts(userBody(userId)), new BaseObserver<LableOrCollectionCountBean>(view) {
            @Override
            public void onSuccess(LableOrCollectionCountBean bean) {
                view.getCollectionCount(bean);
            }

            @Override
            public void onFailure(String msg) {
                view.changeError(msg);
            }
        });
    }

    public void loadOrderDiscountInfo(int userId) {
        // The same user body; the user's discount code info goes to getOrderDiscountInfoSuccess.
        subscribeSingle(apiService.getDiscountCodeById(userBody(userId)), new BaseObserver<OrderDiscountInfoResp>(view) {
            @Override
            public void onSuccess(OrderDiscountInfoResp bean) {
                view.getOrderDiscountInfoSuccess(bean);
            }

            @Override
            public void onFailure(String msg) {
                view.changeError(msg);
            }
        });
    }

    /**
     * The server switch "rewardOpen" (value 1 shows the reward entry).
     */
    public void loadRewardOpen() {
        Map<String, Object> params = new HashMap<>();
        params.put("configKey", "rewardOpen");
        // The whole ConfigSimpleResp is passed on; the view decides from its value whether to show
        // the reward entry.
        subscribeSingle(apiService.isConfigOpen(body(params)), new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onSuccess(ConfigSimpleResp resp) {
                view.onOpenReward(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.changeError(msg);
            }
        });
    }

    public void loadVersion() {
        // An empty map serialises to "{}", the same body HighwayCamsPresenter sends as a literal
        // string.
        subscribeSingle(apiService.getVersion(body(new HashMap<String, Object>())), new BaseObserver<VersionCodeResp>(view) {
            @Override
            public void onSuccess(VersionCodeResp resp) {
                view.getVersionSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.changeError(msg);
            }
        });
    }
}
