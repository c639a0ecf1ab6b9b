/*
 * Works on a user's compass entries on the server: it fetches the list, deletes one entry and
 * uploads an image. Each method builds its own request body and passes the apiServer call, with a
 * BaseObserver, to addDisposable. The observer routes the result to the matching CompassChangeView
 * success callback or to showError. The list and delete calls send JSON bodies with the ids turned
 * into strings, while the upload sends a multipart form.
 */
package com.fentevel.app.mvp.compass_change;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.CompassListResponsBean;
import com.fentevel.app.bean.SimpleResponseResult;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompassChangePresenter extends BasePresenter<CompassChangeView> {
    private String encodeFileName;

    public CompassChangePresenter(CompassChangeView baseView) {
        super(baseView);
    }

    private int count = 0;

    public void getLuopanList(int userId) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap();
        // userId is added as a string, so 42 becomes "42" and the body reads {"userId":"42"}
        // rather than holding a JSON number.
        map.put("userId", userId + "");
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        addDisposable(apiServer.getCompassList(body), new BaseObserver<CompassListResponsBean>(baseView) {

            @Override
            public void onSuccess(CompassListResponsBean response) {
                baseView.getCompassListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //删除
    public void deleteLuopan(int userId, int id) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap();
        map.put("userId", userId + "");
        // Both ids go in as strings, giving a body like {"userId":"42","id":"7"}. The order of the
        // keys in the JSON follows HashMap iteration and is not fixed.
        map.put("id", id + "");
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        addDisposable(apiServer.deleteCompass(body), new BaseObserver<SimpleResponseResult>(baseView) {

            @Override
            public void onSuccess(SimpleResponseResult response) {
                baseView.deleteLuopanSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void upLoadLuopanPic(int userId, String groupName, File imagePath) {

        // The file is labeled image/png and sent in the picFile form field under the fixed
        // filename testImage.png, whatever its real name or format, alongside userId as a text
        // field.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), imagePath);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("picFile",
                        "testImage.png",
                        body)

                .addFormDataPart("userId", userId + "")
                .build();
        addDisposable(apiServer.compassUpload(multipartBody), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult response) {
                baseView.upLoadLuopanPicSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
