/*
 * Sends four label requests and forwards each typed result to its own view callback, with every
 * failure going to showError. Three of the methods build a small JSON object from a HashMap with
 * Gson. labelSync instead serializes a PostPublicLableBean produced by TranslatLableUtils. Each
 * body is wrapped as an application/json UTF-8 RequestBody and handed to apiServer through
 * addDisposable, and the methods keep no state of their own between calls.
 */
package com.fentevel.app.mvp.lable_file;

import android.content.Context;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PostPublicLableBean;
import com.fentevel.app.bean.PostPublicLableBeanResponse;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.engine.lable.TranslatLableUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LableFilePresenter extends BasePresenter<LableFileView> {
    public LableFilePresenter(LableFileView baseView) {
        super(baseView);
    }

    public void getOldLabelList(int userId) {
        Gson gson = new Gson();
        Map<String, Object> info = new HashMap<String, Object>();
        // userId is stored as a string, so 12 is sent as {"userId":"12"} rather than as a JSON
        // number.
        info.put("userId", userId + "");
        String baseReq = gson.toJson(info);
        // OkHttp encodes the JSON text using the charset named in the media type, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), baseReq);
        addDisposable(apiServer.getLableList(requestBody), new BaseObserver<ListOfLabel>(baseView) {
            @Override
            public void onSuccess(ListOfLabel listOfLabel) {
                baseView.onGetOldLableDataSuccess(listOfLabel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends userId, folderId and type together. For userId 7, folderId "f1" and type 2, the body
     * is {"userId":"7","folderId":"f1","type":"2"}, with key order following the HashMap.
     */
    public void deleteLabel(int userId, String folderId, int type) {
        Gson gson = new Gson();
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("userId", userId + "");
        // With Gson's default settings a null folderId is dropped, so the key is missing from the
        // body rather than sent as null.
        info.put("folderId", folderId);
        info.put("type", type + "");
        String baseReq = gson.toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), baseReq);
        addDisposable(apiServer.delLable(requestBody), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.onDeleteSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void labelSync(Context context, NativeLableData nativeLableData) {
        // The conversion runs directly on the calling thread before the request is queued, and the
        // bean it returns is serialized whole rather than field by field here.
        PostPublicLableBean postPublicLableBean = TranslatLableUtils.getInstance().nativeLable2TransPostLable(context, nativeLableData);
        Gson gson = new Gson();
        String baseReq = gson.toJson(postPublicLableBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), baseReq);
        addDisposable(apiServer.lableSync(requestBody), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.lableSyncSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Builds the same {"userId":"..."} body as getOldLabelList, but calls a different endpoint and
     * expects a PostPublicLableBeanResponse, which goes to getNewLablesSuccess.
     */
    public void getNewLabelList(int userId) {
        Gson gson = new Gson();
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("userId", userId + "");
        String baseReq = gson.toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), baseReq);
        addDisposable(apiServer.getNewLables(requestBody), new BaseObserver<PostPublicLableBeanResponse>(baseView) {
            @Override
            public void onSuccess(PostPublicLableBeanResponse response) {
                baseView.getNewLablesSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
