/*
 * Builds an OkHttp client and a Retrofit instance, then creates from them the ApiServer proxy that
 * callers use, with a lazily created shared instance available through getInstance. Every request
 * passes through a logging interceptor and gets ten seconds to connect and ten to read. Replies
 * are decoded by BaseConverterFactory and adapted to RxJava 2 types.
 */
package com.fentevel.app.api;

import com.fentevel.app.api.gson.BaseConverterFactory;
import com.fentevel.app.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRetrofit {
    private String TAG = "ApiRetrofit";
    /**
     * Retrofit rejects a base URL without a trailing slash, and every relative path in ApiServer
     * resolves beneath this one.
     */
    public  final String  BASE_SERVER_URL = "https://api.maps-service.example/";

    // Logs the method, host, path, status and duration of each request
    private  Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long startTime = System.currentTimeMillis();
            // Timing covers chain.proceed only, and logging happens afterwards, so a request that
            // throws here is never logged.
            Response response = chain.proceed(chain.request());
            long costTime = System.currentTimeMillis() - startTime;
            Logger.error("----------Request Start----------------");
            Logger.error("| " + request.method() + " " + request.url().host() + request.url().encodedPath());
            Logger.error("| Response:" + response.code());
            Logger.error("----------Request End:"+costTime+"毫秒----------");
            return response;
        }
    };

    private OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_SERVER_URL)
            .addConverterFactory(BaseConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build();

    /**
     * Volatile lets the double-checked lock below publish a fully built instance to other threads.
     */
    private static volatile ApiRetrofit  apiRetrofit;
    private  ApiServer  apiServer;
    public  static ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            synchronized (Object.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }
    public ApiRetrofit() {
        // Field initializers run before this body, so retrofit already exists here; each new
        // ApiRetrofit builds its own client and proxy.
        apiServer = retrofit.create(ApiServer.class);
    }

    public ApiServer getApiService() {
        return apiServer;
    }
}
