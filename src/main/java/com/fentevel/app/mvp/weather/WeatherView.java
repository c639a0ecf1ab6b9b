package com.fentevel.app.mvp.weather;

import com.fentevel.app.bean.WeatherResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callbacks that WeatherPresenter invokes with one city's forecast or an error message.
 */
public interface WeatherView extends BaseView {
    void onGetWeatherSuccess(WeatherResp.DataBean bean);

    @Override
    void showError(String error);
}
