package com.fentevel.app.livedata.base;

import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.api.ApiServer;

/**
 * Retrofit holder of the LiveData calls; it serves the ApiServer of api.ApiRetrofit.
 */
public class LiveApiRetrofit {

    private static LiveApiRetrofit instance;

    public static synchronized LiveApiRetrofit getInstance() {
        if (instance == null) {
            instance = new LiveApiRetrofit();
        }
        return instance;
    }

    public ApiServer getApiService() {
        return ApiRetrofit.getInstance().getApiService();
    }
}
