/*
 * Fetches geography data for a GeographyHistoryView. getGeographyHistory posts an empty JSON
 * object through apiService.getGeographies and subscribeSingle. It then sends the parsed response
 * to onGetGeographySuccess, or the error text to showError. Both callbacks report to the view that
 * was passed to the constructor.
 */
package com.fentevel.app.geographyhistory;

import com.google.gson.Gson;
import com.fentevel.app.bean.GeographyHistoryResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class GeographyHistoryPresenter extends BasePresenter<GeographyHistoryView> {
    public GeographyHistoryPresenter(GeographyHistoryView view) {
        super(view);
    }

    public void getGeographyHistory() {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The map is empty, so Gson serializes it to "{}" and the request carries no parameters.
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        subscribeSingle(apiService.getGeographies(requestBody),
                new BaseObserver<GeographyHistoryResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // The message is forwarded as it is, so a null or empty string still
                        // reaches showError.
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(GeographyHistoryResp geographyHistoryResp) {
                        view.onGetGeographySuccess(geographyHistoryResp);
                    }
                });

    }
}
