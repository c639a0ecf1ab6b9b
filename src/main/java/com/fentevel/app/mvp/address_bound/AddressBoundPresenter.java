/*
 * Looks up the child areas of a given parent area on the server and hands the AreaSelectResponse
 * to an AddressBoundView, or the failure message to its showError.
 */
package com.fentevel.app.mvp.address_bound;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.AreaSelectResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressBoundPresenter extends BasePresenter<AddressBoundView> {
    public AddressBoundPresenter(AddressBoundView baseView) {
        super(baseView);
    }

    public void getAddressBound(String parentId, String text) {
        Gson gson = new Gson();
        // The map holds only parentId, so the body is a one-field JSON object such as
        // {"parentId":"110000"} carrying the id as the given string.
        HashMap<String, Object> map = new HashMap();
        map.put("parentId", parentId);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The request and its observer go to addDisposable from BasePresenter, and each overridden
        // callback only forwards its argument to the view.
        addDisposable(apiServer.getCityBound(body), new BaseObserver<AreaSelectResponse>(baseView) {
            @Override
            public void onSuccess(AreaSelectResponse response) {
                baseView.onGetAreaSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
