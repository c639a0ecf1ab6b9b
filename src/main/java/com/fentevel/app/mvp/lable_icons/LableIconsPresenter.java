/*
 * Fetches the icon set with a request that carries no parameters, and forwards the IconsResponse
 * to onGetSuccess or the error text to showError.
 */
package com.fentevel.app.mvp.lable_icons;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.IconsResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LableIconsPresenter extends BasePresenter<LableIconsView> {
    public LableIconsPresenter(LableIconsView baseView) {
        super(baseView);
    }

    public void getIcons() {
        Gson gson = new Gson();
        Map<String, Object> info = new HashMap<String, Object>();
        // The map stays empty, so Gson produces {}, an empty JSON object, rather than no body at
        // all; any key added here becomes a request field.
        String baseReq = gson.toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), baseReq);
        addDisposable(apiServer.getIcons(requestBody), new BaseObserver<IconsResponse>(baseView) {
            @Override
            public void onSuccess(IconsResponse iconsResponse) {
                baseView.onGetSuccess(iconsResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
