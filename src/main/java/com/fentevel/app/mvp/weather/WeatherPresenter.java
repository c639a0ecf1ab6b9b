/*
 * Fetches one city's forecast: getWeather puts city and cityCode into a string map, serializes it
 * into a JSON request body and hands the ApiService call to the base class's subscribeSingle with
 * a view-bound BaseObserver. Success unwraps the response to its data part for WeatherView;
 * failure forwards the message to showError.
 */
package com.fentevel.app.mvp.weather;

import com.google.gson.Gson;
import com.fentevel.app.bean.WeatherResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class WeatherPresenter extends BasePresenter<WeatherView> {
    public WeatherPresenter(WeatherView view) {
        super(view);
    }

    /**
     * Loads the forecast of the given city; the body is {"city": city, "cityCode": cityCode}.
     */
    public void getWeather(String city, String cityCode) {
        Map<String, String> map = new HashMap<>();
        // Null city or cityCode values stay in the map as given.
        map.put("city", city);
        map.put("cityCode", cityCode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        subscribeSingle(apiService.getWeather(requestBody),
                new BaseObserver<WeatherResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(WeatherResp resp) {
                        // Only the data part reaches the view; if the response's data is null, the
                        // view receives null.
                        view.onGetWeatherSuccess(resp.getData());
                    }
                });
    }
}
