/*
 * Loads and deletes a user's labels through JSON request bodies and reports the results to a
 * MyLabelView. Each method serializes a small map with Gson and wraps it as UTF-8 JSON. It then
 * registers the call with addDisposable, so that success and error reach the view.
 */
package com.fentevel.app.mvp.my_label;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.SimpleResponseResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyLabelPresenter extends BasePresenter<MyLabelView>{
    public MyLabelPresenter(MyLabelView baseView) {
        super(baseView);
    }

    public void getLabelList(int userId) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // The user id is stored as a String, so userId 42 produces the body {"userId":"42"}.
        params.put("userId", userId+"");
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getLableList(body), new BaseObserver<ListOfLabel>(baseView) {
            @Override
            public void onSuccess(ListOfLabel listOfLabel) {
                baseView.getListSuccess(listOfLabel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }



    public void deleteLabel(int id){
        Gson gson = new Gson();
        // Unlike in getLabelList, this map holds an Integer, so Gson writes a JSON number: id 5
        // becomes {"id":5}, not {"id":"5"}.
        Map<String, Integer> params = new HashMap<>();
        params.put("id", id);
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.deleteLable(body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                // A successful label delete is reported through deleteCollectionSuccess, which is
                // the only delete callback MyLabelView declares.
                baseView.deleteCollectionSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
