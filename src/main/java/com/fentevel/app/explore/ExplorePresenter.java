/*
 * Requests the explore page data for an ExploreView. fetchExplore serializes an empty map into a
 * UTF-8 JSON body and sends it through getEarthExplore, then routes the EarthExploreBean or the
 * failure message back to the view.
 */
package com.fentevel.app.explore;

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

    public void fetchExplore() {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>();
        // An empty HashMap serializes to {}, so the request carries an empty JSON object, not a
        // missing body.
        String strEntity = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        subscribe(apiService.getEarthExplore(body), new BaseObserver<EarthExploreBean>(view) {
            @Override
            public void onSuccess(EarthExploreBean resp) {
                view.onGetExploreSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

}
