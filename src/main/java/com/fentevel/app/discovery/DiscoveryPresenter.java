/*
 * Fetches recommended discovery content and forward-geocodes typed addresses for a DiscoveryView.
 * Each method starts one request through subscribe and routes the reply to its own view callback.
 * Failures from either request go to showError.
 */
package com.fentevel.app.discovery;

import com.google.gson.Gson;
import com.fentevel.app.bean.DiscoveryCommendResp;
import com.fentevel.app.bean.SearchResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class DiscoveryPresenter extends BasePresenter<DiscoveryView> {

    public DiscoveryPresenter(DiscoveryView view) {
        super(view);
    }

    /**
     * 加载推荐信息
     */
    public void loadCommendDiscovery() {
        // The map has no entries, so the body is always the empty JSON object {}, still sent with
        // a JSON content type.
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.getDiscoveries(body), new BaseObserver<DiscoveryCommendResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(DiscoveryCommendResp result) {
                view.onCommendDiscoveryResult(result);
            }
        });
    }


    /**
     * Unlike the other requests, this builds no JSON body. address and AppState.mapboxKey are
     * passed straight to geocodeForward. AppState.mapboxKey is read when this method runs, so its
     * value at that moment is the one sent.
     */
    public void searchAddress(String address) {
        // Failure text is passed to showError even when it is empty; this presenter does no
        // emptiness check.
        subscribe(apiService.geocodeForward(address, AppState.mapboxKey), new BaseObserver<SearchResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(SearchResp result) {
                view.onSearchAddressResult(result);
            }
        });
    }
}
