package com.fentevel.app.net;

import android.text.TextUtils;

import com.fentevel.app.net.converter.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds one Retrofit instance on ApiService, with the app's Gson converter and the RxJava 2 call
 * adapter. The server is BASE_SERVER_URL unless a server URL is set (setServerUrl, or the system
 * property "fentevel.server.url"); then every request, the absolute URLs of ApiService included,
 * goes to that server, with the host it was meant for in the X-Original-Host header.
 */
public class Net_Retrofit {
    private static final String BASE_SERVER_URL = "https://api.maps-service.example/";
    public static final String SERVER_URL_PROPERTY = "fentevel.server.url";
    private static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    private static String serverUrl;
    private static volatile Net_Retrofit instance;

    private final ApiService apiService;

    /**
     * Points the app at another server (e.g. "http://127.0.0.1:8080/"); null goes back to the
     * default. The next getInstance builds a new client.
     */
    public static synchronized void setServerUrl(String url) {
        serverUrl = url;
        instance = null;
    }

    private static synchronized String getServerUrl() {
        if (!TextUtils.isEmpty(serverUrl)) {
            return serverUrl;
        }
        String property = System.getProperty(SERVER_URL_PROPERTY);
        return TextUtils.isEmpty(property) ? null : property;
    }

    public static Net_Retrofit getInstance() {
        if (instance == null) {
            synchronized (Net_Retrofit.class) {
                if (instance == null) {
                    instance = new Net_Retrofit(getServerUrl());
                }
            }
        }
        return instance;
    }

    private Net_Retrofit(String override) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        String baseUrl = BASE_SERVER_URL;
        if (override != null) {
            baseUrl = override.endsWith("/") ? override : override + "/";
            builder.addInterceptor(new RedirectInterceptor(HttpUrl.get(baseUrl)));
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * A web page or picture on a host the code names, as the set server serves it: with a server
     * URL set, "https://host/path" becomes "<server>/<folder>/host/path" (folder "page" or "img");
     * without one, the URL as given.
     */
    public static String localUrl(String folder, String url) {
        String server = getServerUrl();
        if (server == null) {
            return url;
        }
        return url.replaceFirst("^https?://", (server.endsWith("/") ? server : server + "/") + folder + "/");
    }

    /**
     * Sends requests for other hosts to the set server, keeping path and query.
     */
    private static class RedirectInterceptor implements Interceptor {
        private final HttpUrl server;

        RedirectInterceptor(HttpUrl server) {
            this.server = server;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (url.host().equals(server.host()) && url.port() == server.port()) {
                return chain.proceed(request);
            }
            HttpUrl target = url.newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder()
                    .url(target)
                    .header(ORIGINAL_HOST_HEADER, url.host())
                    .build());
        }
    }
}
