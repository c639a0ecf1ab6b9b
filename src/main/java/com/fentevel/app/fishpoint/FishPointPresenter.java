/*
 * Fetches a FishPointResp for one city code by posting a JSON body to get720FlyPictures. It then
 * hands the parsed result, or the failure message, to the FishPointView.
 */
package com.fentevel.app.fishpoint;

import com.google.gson.Gson;
import com.fentevel.app.bean.FishPointResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class FishPointPresenter extends BasePresenter<FishPointView> {

    public FishPointPresenter(FishPointView view) {
        super(view);
    }

    /**
     * 获取钓点
     * @param code
     */
    public void fetchFishPoints(String code) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        // The code is sent under the key city, giving a body such as {"city":"<code>"}. It is not
        // validated here, so a blank code goes out as is.
        map.put("city", code);
        String strEntity = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.get720FlyPictures(body), new BaseObserver<FishPointResp>(view) {
            @Override
            public void onSuccess(FishPointResp resp) {
                view.onGetFishPointsSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

}
