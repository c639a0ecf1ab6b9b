/*
 * Presenter that requests the icon list through the base class's subscribe and hands the result to
 * its view: the parsed CollectionIconResp on success, or only the message through showError on
 * failure.
 */
package com.fentevel.app.collection.icon;

import com.google.gson.Gson;
import com.fentevel.app.bean.CollectionIconResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the icon groups a collection can take. The request has no parameters, so its body is the
 * empty JSON object "{}".
 */
public class CollectionIconPresenter extends BasePresenter<CollectionIconView> {

    public CollectionIconPresenter(CollectionIconView view) {
        super(view);
    }

    public void loadCollectionIcons() {
        String json = new Gson().toJson(new HashMap<String, Object>());
        // The media type names UTF-8 explicitly, matching the JSON text Gson produced.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.listCollectionIcons(body), new BaseObserver<CollectionIconResp>(view, true) {
            @Override
            public void onSuccess(CollectionIconResp result) {
                view.onCollectionIconResult(result);
            }

            @Override
            public void onFailure(String msg) {
                // On failure onCollectionIconResult is not called, so the view learns of the end
                // of the request only through showError.
                view.showError(msg);
            }
        });
    }
}
