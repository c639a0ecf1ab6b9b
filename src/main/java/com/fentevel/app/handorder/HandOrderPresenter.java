/*
 * Requests one page of hand orders for a user. getAllHandVipList packs the user id and the paging
 * values into a JSON body and sends it through apiService.getAllHandOrders. It reports the result
 * to HandOrderView through onGetAllHandVipListSuccess or showError.
 */
package com.fentevel.app.handorder;

import com.google.gson.Gson;
import com.fentevel.app.bean.HandOrderResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class HandOrderPresenter extends BasePresenter<HandOrderView> {
    public HandOrderPresenter(HandOrderView view) {
        super(view);
    }

    public void getAllHandVipList(int userId,int pageSize,int pageNum) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // Each int is turned into a string first, so userId 12, pageSize 20 and pageNum 1
        // serialize as {"userId":"12","pageSize":"20","pageNum":"1"}, with JSON strings rather
        // than numbers. HashMap gives no fixed key order.
        map.put("userId", ""+userId);
        map.put("pageSize", ""+pageSize);
        map.put("pageNum", ""+pageNum);

        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.getAllHandOrders(requestBody),
                new BaseObserver<HandOrderResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(HandOrderResp handOrderResp) {
                        view.onGetAllHandVipListSuccess(handOrderResp);
                    }
                });

    }
}
