/*
 * Serves an address search screen. searchAbroadAddress sends the typed name straight to apiServer,
 * while getCommendDiscovery posts an empty JSON object to fetch popular searches. Both subscribe
 * through addDisposable, pass results to separate SearchAddressView callbacks and send errors to
 * showError. Each call is a separate request; repeated calls, such as one per keystroke, are not
 * merged or cancelled here.
 */
package com.fentevel.app.mvp.search_address;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.DiscoveryCommendResponse;
import com.fentevel.app.bean.SearchResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchAddressPresenter extends BasePresenter<SearchAddressView> {

    public SearchAddressPresenter(SearchAddressView baseView) {
        super(baseView);
    }

    /**
     * 搜索地址
     *
     * @param addressName
     */
    public void searchAbroadAddress(String addressName) {
        // addressName goes to the API as given, with no trimming or empty check, so an empty name
        // is still sent.
        addDisposable(apiServer.searchAbroadAddress(addressName), new BaseObserver<SearchResult>(baseView) {
            @Override
            public void onSuccess(SearchResult searchResult) {
                baseView.searchAddressSucc(searchResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取热门搜索
     */
    public void getCommendDiscovery(){
        Map<String,String> param = new HashMap<>();
        Gson gson = new Gson();
        String strEntity = gson.toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        addDisposable(apiServer.getCommendDiscovery(body), new BaseObserver<DiscoveryCommendResponse>(baseView) {
            @Override
            public void onSuccess(DiscoveryCommendResponse discoveryCommendResponse) {
                baseView.getCommendDiscoverySuccess(discoveryCommendResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
