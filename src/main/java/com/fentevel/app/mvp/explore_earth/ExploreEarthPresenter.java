/*
 * Requests all earth explore data from the server. The EarthExploreBean goes to ExploreEarthView,
 * or the failure message to showError.
 */
package com.fentevel.app.mvp.explore_earth;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.EarthExploreBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExploreEarthPresenter extends BasePresenter<ExploreEarthView> {
    public ExploreEarthPresenter(ExploreEarthView baseView) {
        super(baseView);
    }

    public void getEarthExplore() {
        Gson gson = new Gson();
        // The map is never filled, so the body is always the JSON text {} with the
        // application/json UTF-8 media type, and the request carries no filter.
        HashMap<String, String> map = new HashMap<>();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        addDisposable(apiServer.getAllEarthExplore(body), new BaseObserver<EarthExploreBean>(baseView) {

            @Override
            public void onSuccess(EarthExploreBean response) {
                baseView.onGetExploreSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


}
