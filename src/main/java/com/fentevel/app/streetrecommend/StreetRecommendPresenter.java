/*
 * Loads street recommendations for a StreetRecommendView. getStreetRecommend posts an empty JSON
 * object to apiService.getStreetRecommend via subscribeSingle. It passes the response to
 * onGetStreetRecommendSuccess, or the error text to showError.
 */
package com.fentevel.app.streetrecommend;

import com.google.gson.Gson;
import com.fentevel.app.bean.StreetRecommendResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class StreetRecommendPresenter extends BasePresenter<StreetRecommendView> {
    public StreetRecommendPresenter(StreetRecommendView view) {
        super(view);
    }

    public void getStreetRecommend() {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // An empty map serializes to "{}", so the request has no parameters.
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.getStreetRecommend(requestBody),
                new BaseObserver<StreetRecommendResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // There is no emptiness check here, unlike the order and user presenters,
                        // so null or blank messages are handed to the view too.
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(StreetRecommendResp streetRecommendResp) {
                        view.onGetStreetRecommendSuccess(streetRecommendResp);
                    }
                });

    }
}
