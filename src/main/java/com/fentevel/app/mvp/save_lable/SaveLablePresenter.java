/*
 * Uploads a user's labels for a SaveLableView: Gson turns the whole UserLabelPostBen into JSON,
 * which is posted, and the view gets the server's reply or the error message.
 */
package com.fentevel.app.mvp.save_lable;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SaveLabelResponseResult;
import com.fentevel.app.bean.UserLabelPostBen;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SaveLablePresenter extends BasePresenter<SaveLableView> {

    public SaveLablePresenter(SaveLableView baseView) {
        super(baseView);
    }

    /**
     * 上传标签
     */
    public void uploadLable(UserLabelPostBen userLabelPostBen){
        Gson gson = new Gson();
        // Gson writes the bean's fields as JSON keys, using their names unless the bean annotates
        // them otherwise.
        String strEntity = gson.toJson(userLabelPostBen);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.uploadLable(body), new BaseObserver<SaveLabelResponseResult>(baseView) {
            @Override
            public void onSuccess(SaveLabelResponseResult saveLabelResponseResult) {
                baseView.onUploadLableSuccess(saveLabelResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
