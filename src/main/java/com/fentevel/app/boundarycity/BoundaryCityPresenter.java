/*
 * Builds small JSON request bodies for the presenter's two boundary-city endpoints and passes each
 * response on to the BoundaryCityView. loadChildCities asks for the cities under a parent id and
 * ends in onGetBoundResult. loadBoundaryDetail asks for one city's point data and ends in
 * onGetBoundPointsResult. Both hand the request Observable and a BaseObserver to subscribeSingle,
 * and a failure in either one goes to showError.
 */
package com.fentevel.app.boundarycity;

import com.google.gson.Gson;
import com.fentevel.app.bean.BoundaryCityDetailResp;
import com.fentevel.app.bean.BoundaryCitySimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

//行政区划边界请求部分，实现逻辑的控制
public class BoundaryCityPresenter extends BasePresenter<BoundaryCityView> {

    public BoundaryCityPresenter(BoundaryCityView view) {
        super(view);
    }

    /**
     * 加载下级城市
     */
    public void loadChildCities(String parentId) {
        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        // The body is a one-key JSON object with the id as a string, so a parentId of "12" is sent
        // as {"parentId":"12"}.
        paramMap.put("parentId", parentId);
        String jsonObject = gson.toJson(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject);
        //请求调用获取Observable对象，并调用线程调度方法
        subscribeSingle(apiService.listBoundaryCities(requestBody), new BaseObserver<BoundaryCitySimpleResp>(view) {
            @Override
            public void onSuccess(BoundaryCitySimpleResp loginResp) {//将结果传递到View层
                view.onGetBoundResult(loginResp);
            }

            @Override
            public void onFailure(String tip) {
                view.showError(tip);
            }
        });
    }

    public void loadBoundaryDetail(int id) {
        Gson gson = new Gson();
        Map<String, Integer> paramMap = new HashMap<>();
        // Here the map holds an Integer, so Gson writes a JSON number: id 7 becomes {"id":7},
        // unlike the string value sent by loadChildCities.
        paramMap.put("id", id);
        String jsonObject = gson.toJson(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject);
        //请求调用获取Observable对象，并调用线程调度方法
        subscribeSingle(apiService.getBoundaryCityDetail(requestBody), new BaseObserver<BoundaryCityDetailResp>(view) {
            @Override
            public void onSuccess(BoundaryCityDetailResp loginResp) {//将结果传递到View层
                view.onGetBoundPointsResult(loginResp);
            }

            @Override
            public void onFailure(String tip) {
                view.showError(tip);
            }
        });
    }
}
