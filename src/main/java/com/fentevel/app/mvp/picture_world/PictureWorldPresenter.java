/*
 * Requests the home carousel images for a PictureWorldView by posting a JSON body, then passes on
 * the result or the error message.
 */
package com.fentevel.app.mvp.picture_world;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.PictureWorldResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PictureWorldPresenter extends BasePresenter<PictureWorldView> {

    public PictureWorldPresenter(PictureWorldView baseView) {
        super(baseView);
    }

    /**
     * 获取首页轮播图
     */
    public void getPictureWorld(){
        // The map stays empty, so Gson writes {} and the endpoint gets an empty JSON object rather
        // than no body.
        Map<String,String> params = new HashMap<>();

        Gson gson = new Gson();
        String strEntity = gson.toJson(params);
        // Because the media type declares UTF-8, OkHttp encodes the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        addDisposable(apiServer.getPictureWorld(body), new BaseObserver<PictureWorldResponse>(baseView) {
            @Override
            public void onSuccess(PictureWorldResponse pictureWorldResponse) {
                baseView.onGetPictureWorldSuccess(pictureWorldResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
