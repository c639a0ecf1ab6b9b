/*
 * Sends one page request for discount-code orders and hands the reply or the error message to the
 * view. loadPromoteOrders builds a map, serializes it with Gson into a UTF-8 JSON request body,
 * and passes the ApiService call with a view-bound BaseObserver to the base class's subscribe; the
 * observer's two callbacks are the only way results reach the view.
 */
package com.fentevel.app.mvp.promoteorder;

import com.google.gson.Gson;
import com.fentevel.app.bean.MyPromoteOrderResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads, page by page, the orders placed with the promoter's discount code. The body is JSON:
 * {"discountCode":"ABC","pageSize":20,"pageNum":1}, pages counted from 1.
 */
public class PromoteOrderPresenter extends BasePresenter<PromoteOrderView> {

    public PromoteOrderPresenter(PromoteOrderView view) {
        super(view);
    }

    public void loadPromoteOrders(String discountCode, int pageSize, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("discountCode", discountCode);
        // The page values stay Integer in the map, so Gson writes them as JSON numbers, e.g. 20,
        // not "20".
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        subscribe(apiService.getOrdersByDiscountCode(body), new BaseObserver<MyPromoteOrderResp>(view) {
            @Override
            public void onSuccess(MyPromoteOrderResp resp) {
                // The whole response object is passed on; the presenter reads nothing from it.
                view.onGetMyPromoteOrderListSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }
}
