/*
 * Fetches the picture-world data with one request whose body is an empty JSON object. The parsed
 * response goes to PictureWorldView.onGetPictureWorldSuccess, and failure text goes to showError,
 * through the usual subscribeSingle and BaseObserver pair.
 */
package com.fentevel.app.pictureworld;

import com.google.gson.Gson;
import com.fentevel.app.bean.PictureWorldResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class PictureWorldPresenter extends BasePresenter<PictureWorldView> {

    public PictureWorldPresenter(PictureWorldView view) {
        super(view);
    }

    public void loadPictureWorld() {
        Gson gson = new Gson();
        Map<String, Object> paramMap = new HashMap<>();
        // The empty map serialises to {}, so the endpoint receives a JSON body with no fields.
        String jsonObject = gson.toJson(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject);
        //请求调用获取Observable对象，并调用线程调度方法
        subscribeSingle(apiService.getPictureWorld(requestBody), new BaseObserver<PictureWorldResp>(view) {
            @Override
            public void onSuccess(PictureWorldResp pictureWorldResp) {//将结果传递到View层
                view.onGetPictureWorldSuccess(pictureWorldResp);
            }

            @Override
            public void onFailure(String tip) {
                view.showError(tip);
            }
        });
    }
}
