/*
 * Each of the three calls builds its request body and hands it to subscribe from BasePresenter
 * with a BaseObserver bound to the view. Each success goes to its own CompassView method, and
 * every failure goes through fail. The presenter keeps no state between calls, so they can be made
 * in any order.
 */
package com.fentevel.app.compass;

import com.google.gson.Gson;
import com.fentevel.app.bean.CompassRespBean;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Lists, deletes and uploads a user's luopan (compass) images. Ids are sent as JSON strings, e.g.
 * {"userId":"42","id":"7"}; an image goes as multipart form data (picFile + userId). A failure
 * hides the loading dialog the screen showed and goes to showError.
 */
public class CompassPresenter extends BasePresenter<CompassView> {

    /**
     * JSON body type shared by the list and delete calls; the multipart upload sets its own types
     * instead.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    public CompassPresenter(CompassView view) {
        super(view);
    }

    public void loadCompassList(int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId + "");
        // A new Gson serialises the map on each call; the value is already a String, so the JSON
        // field is quoted.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        // The observer is given the view so BaseObserver can reach it; only the success result
        // comes back here.
        subscribe(apiService.getCompassList(body), new BaseObserver<CompassRespBean>(view) {
            @Override
            public void onSuccess(CompassRespBean result) {
                view.getCompassListSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                fail(msg);
            }
        });
    }

    /**
     * Both ids go as strings in one JSON object; the reply is a SimpleResp handed unchanged to the
     * view.
     */
    public void deleteLuopan(int userId, int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("id", id + "");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        subscribe(apiService.deleteCompass(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp result) {
                view.deleteLuopanSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                fail(msg);
            }
        });
    }

    /**
     * Uploads the (compressed) image file; path is the picked original, whose name the part
     * carries.
     */
    public void uploadLuopanPic(int userId, String path, File file) {
        // The part is always labelled image/png, whatever format the file really has.
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), file);
        // Part names picFile and userId are what the server reads; the file part comes first, then
        // the text field.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("picFile", new File(path).getName(), image)
                .addFormDataPart("userId", userId + "")
                .build();
        subscribe(apiService.uploadCompassData(body), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp result) {
                view.upLoadLuopanPicSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                fail(msg);
            }
        });
    }

    /**
     * Shared failure path: hides the loading dialog before showing the message, and does neither
     * when view is null.
     */
    private void fail(String msg) {
        if (view != null) {
            view.hideLoading();
            view.showError(msg);
        }
    }
}
