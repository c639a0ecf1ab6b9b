/*
 * Fetches the app version and uploads files for the main screen. Each method builds one apiServer
 * request, pairs it with a BaseObserver for the shared MainView and registers both through
 * addDisposable. Decoded results go to onGetVersionCodeSucc or onUploadSucc, and failure text goes
 * to showError. getVersionCode and getVersionCode2 call different endpoints but report to the same
 * callback.
 */
package com.fentevel.app.mvp.main;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.VersionCode;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    /**
     * 获取版本号
     */
    public void getVersionCode() {
        addDisposable(apiServer.getAppVersion(), new BaseObserver<VersionCode>(baseView) {
            @Override
            public void onSuccess(VersionCode versionCode) {
                baseView.onGetVersionCodeSucc(versionCode);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }

    /********************** 获取版本号 方式二 *******************************/
    public void getVersionCode2() {
        // Gson turns the empty map into {}, so the request carries an empty JSON object with a
        // UTF-8 JSON content type rather than no body.
        Gson gson = new Gson();
        HashMap<String, String> stringMap = new HashMap<>();
        String strEntity = gson.toJson(stringMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getVersion(requestBody), new BaseObserver<VersionCode>(baseView) {
            @Override
            public void onSuccess(VersionCode versionCode) {
                baseView.onGetVersionCodeSucc(versionCode);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * 上传文件
     *
     * @param business_type
     * @param filePath
     */
    public void upload(String business_type, String filePath) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("*/*"), file);
        // business_type travels as its own text part typed multipart/form-data and is passed to
        // uploadImage ahead of the file part.
        RequestBody businessTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"),business_type);
        MultipartBody.Part part = MultipartBody.Part.createFormData("Fils", file.getName(), body);
        addDisposable(apiServer.uploadImage(businessTypeBody,part), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.onUploadSucc(simpleResponseResult);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);

            }
        });
    }

}
