/*
 * Fetches fly picture data for one code through getFlyPictures. The resulting FlyPictureResp goes
 * to the FlyPictureView's success callback, and a failure message goes to its showError, using the
 * same subscribe and BaseObserver flow as the other presenters.
 */
package com.fentevel.app.flypicture;

import com.google.gson.Gson;
import com.fentevel.app.bean.FlyPictureResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class FlyPicturePresenter extends BasePresenter<FlyPictureView> {

    public FlyPicturePresenter(FlyPictureView view) {
        super(view);
    }

    /**
     * 获取飞行图片
     * @param code
     */
    public void fetchFlyPicture(String code) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", code);
        String strEntity = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        // getFlyPictures receives code itself as its only argument. The response goes to
        // onGetFlyPictureSuccess, and failures go to showError.
        subscribe(apiService.getFlyPictures(code), new BaseObserver<FlyPictureResp>(view) {
            @Override
            public void onSuccess(FlyPictureResp resp) {
                view.onGetFlyPictureSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                // Failure text goes straight to the view with no empty check, unlike the password
                // and verify-code logins in LoginPresenter.
                view.showError(msg);
            }
        });
    }

}
