package com.fentevel.app.api.gson;

import com.fentevel.app.net.converter.GsonConverterFactory;

/**
 * Old-layer name of net.converter.GsonConverterFactory, the Gson converter of api.ApiRetrofit.
 */
public final class BaseConverterFactory {

    private BaseConverterFactory() {
    }

    public static GsonConverterFactory create() {
        return GsonConverterFactory.createDefault();
    }
}
