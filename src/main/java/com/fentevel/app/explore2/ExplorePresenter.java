/*
 * Requests the explore data from the API service with no parameters. The decoded EarthExploreBean
 * goes to ExploreView, or the failure message goes to showError.
 */
package com.fentevel.app.explore2;

import com.google.gson.Gson;
import com.fentevel.app.bean.EarthExploreBean;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ExplorePresenter extends BasePresenter<ExploreView> {

    public ExplorePresenter(ExploreView view) {
        super(view);
    }

    public void loadExplore(){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        // Gson turns the empty map into the body {}, so the request carries no fields and every
        // call sends the same body.
        String str = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);

        subscribe( apiService.getEarthExplore(body),new BaseObserver<EarthExploreBean>(view) {
            @Override
            public void onSuccess(EarthExploreBean result) {
                view.onGetExploreSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }
}
