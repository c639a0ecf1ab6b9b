/*
 * Loads the icon list through getOssIcons with an empty JSON body. It passes the IconsResp to
 * IconsView, or the failure message to showError.
 */
package com.fentevel.app.icons;

import com.google.gson.Gson;
import com.fentevel.app.bean.IconsResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class IconsPresenter extends BasePresenter<IconsView> {

    public IconsPresenter(IconsView view) {
        super(view);
    }

    /**
     * Takes no arguments, and the map stays empty, so Gson produces {} and every call sends an
     * identical request.
     */
    public void loadIcons(){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        String str = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);

        subscribe( apiService.getOssIcons(body),new BaseObserver<IconsResp>(view) {
            @Override
            public void onSuccess(IconsResp result) {
                view.onGetSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }
}
