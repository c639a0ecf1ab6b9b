/*
 * Deletes a label folder using the same request body as LableFilePresenter.deleteLabel, and passes
 * the result to onDeleteSuccess or the error text to showError.
 */
package com.fentevel.app.mvp.lable_file2;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LableFile2Presenter extends BasePresenter<LableFile2View> {
    public LableFile2Presenter(LableFile2View baseView) {
        super(baseView);
    }
    public void deleteLabel(int userId,String folderId,int type) {
        // For userId 3, folderId "a" and type 1, the body is
        // {"userId":"3","folderId":"a","type":"1"}. The numbers become strings, and Gson's
        // defaults leave out the folderId key when it is null.
        Gson gson = new Gson();
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("userId", userId + "");
        info.put("folderId", folderId);
        info.put("type", type + "");
        String baseReq = gson.toJson(info);
        // OkHttp encodes the JSON text with the UTF-8 charset given in this media type.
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




}
