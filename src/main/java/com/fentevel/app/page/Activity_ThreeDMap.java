/*
 * Hosts a web-based 3D map in a WebView, centred on a zoom, lat and lon taken from the launching
 * Intent, with the AppState position as fallback and as the user's own position. initView reads
 * the extras first, then configures and loads the WebView; each time a page finishes loading, the
 * same position is pushed into it through a JavaScript call. onNewIntent re-reads the extras and
 * reloads, so the lat, lon and zoom fields are shared by the load URL and the JS call. The 2D
 * button and the back key both open Activity_Main with a fade transition.
 */
package com.fentevel.app.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.view.CustomFixedWebView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.net.Net_Retrofit;

public class Activity_ThreeDMap extends BaseActivity {

    /**
     * Passed through Net_Retrofit.localUrl both for loading and for the geolocation origin check,
     * so the two use the same address.
     */
    private static final String MAP_URL = "http://www.map3d.example/3d/lcdt/index.html";

    /**
     * Map centre and zoom for the current Intent. zoom is read as an int extra but stored as a
     * double, so it reaches JavaScript as, for example, 5.0.
     */
    private double zoom, lat, lon;
    @BindView(R.id.webview)
    CustomFixedWebView webView;
    @BindView(R.id.rl_2d)
    RelativeLayout rl2d;
    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_3d_map;
    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Records this page as the current activity in shared AppState before anything else runs.
        AppState.currentActivity = Activity_ThreeDMap.this;
        // Extras must be read before initWebview, because the load URL is built from lat and lon.
        initData();
        initWebview();
    }

    @Override
    protected void addListener() {
        rl2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        getData(intent);
    }

    private void initWebview() {
        webSettings = webView.getSettings();
        // Starts from an empty cache. With LOAD_CACHE_ELSE_NETWORK set below, any cached copy
        // would otherwise be used before the network.
        webView.clearCache(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation permission data for the page is kept in an app-private "database" directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // 仅对地图页面来源接受地理定位权限
                callback.invoke(origin, isMapOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setUseWideViewPort(true);//设定支持viewport
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); // 设定支持缩放
        webSettings.setBuiltInZoomControls(true);//启用内置缩放
        webSettings.setDisplayZoomControls(false);

        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true); // 设定支持文件流
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");// 设定编码格式

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new WebViewClient() { //在webView中打开链接
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webView != null) {
                    // Built from the current position, which onNewIntent may have changed.
                    webView.evaluateJavascript("javascript:javacalljswithargs(" + lon + "," + lat + "," + zoom + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });

        // Example: lat 30.5 and lon 120.2 give
        // ...?lat=30.5&lng=120.2&myLat=<AppState.latitude>&myLng=<AppState.longitude>; the page
        // parameter is lng, not lon.
        webView.loadUrl(Net_Retrofit.localUrl("page", MAP_URL) + "?lat=" + lat + "&lng=" + lon + "&myLat=" + AppState.latitude + "&myLng=" + AppState.longitude);
    }

    private static boolean isMapOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri page = Uri.parse(Net_Retrofit.localUrl("page", MAP_URL));
        Uri requested = Uri.parse(origin);
        return page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    private void getData(Intent intent) {
        // When an extra is missing, zoom defaults to 5 and the position to the one held in
        // AppState.
        zoom = intent.getIntExtra("zoom", 5);
        lat = intent.getDoubleExtra("lat", AppState.latitude);
        lon = intent.getDoubleExtra("lon", AppState.longitude);
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    private void finishPage() {
        // Opens Activity_Main, so the back key and the 2D button lead to the same place.
        Intent intent = new Intent(Activity_ThreeDMap.this, Activity_Main.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData(intent);
        // Clears the cache again before reloading with the new position, as initWebview does.
        webView.clearCache(true);
        webView.loadUrl(Net_Retrofit.localUrl("page", MAP_URL) + "?lat=" + lat + "&lng=" + lon + "&myLat=" + AppState.latitude + "&myLng=" + AppState.longitude);
    }


}
