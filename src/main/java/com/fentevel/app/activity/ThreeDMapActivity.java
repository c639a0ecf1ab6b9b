/*
 * Shows a 3D map web page centred on coordinates taken from the launching intent, falling back to
 * the device position stored in Global. initView reads the intent, then configures the web view
 * and loads the page with the centre and the user's own position in its query string. When the
 * page finishes loading, the centre and zoom are passed again through a JavaScript call. A later
 * intent delivered to onNewIntent replaces the coordinates and reloads the page. The 2D button and
 * back both start MainActivity with a fade.
 */
package com.fentevel.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.component.view.LollipopFixedWebView;
import com.fentevel.app.global.Global;

public class ThreeDMapActivity extends BaseActivity {

    /**
     * Besides being the loaded page, this URL supplies the scheme, host and port that
     * isMapPageOrigin compares against when the page asks for location.
     */
    private static final String MAP_PAGE_URL = "http://www.mapsite.example/3d/map3d/index.html";

    @BindView(R.id.webview)
    LollipopFixedWebView webView;

    @BindView(R.id.rl_2d)
    RelativeLayout rl2d;
    /**
     * The zoom is read with getIntExtra but stored as a double, so the default 5 reaches the
     * JavaScript call as 5.0.
     */
    private double zoom;
    private double lat;
    private double lon;
    private WebSettings webSettings;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_3d_map;
    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected void initView() {
        // Publishes this instance through a static field in Global so that other code can reach
        // the open 3D map screen.
        Global.ThreeDActivity = this;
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData(intent);
        // The cache mode below prefers cached copies even when they are stale, so the cache is
        // cleared first to make the reload fetch the page again.
        webView.clearCache(true);
        webView.loadUrl(MAP_PAGE_URL + "?lat="
                + lat + "&lng=" + lon + "&myLat=" + Global.latitude + "&myLng=" + Global.longitude);
    }

    /**
     * Grants location only to the map page's own origin: scheme and host are compared
     * case-insensitively and the ports must match exactly. A null origin, or one that has no
     * scheme or host, is refused.
     */
    private boolean isMapPageOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri mapUri = Uri.parse(MAP_PAGE_URL);
        // Uri.getPort returns -1 when no port is written, so an origin that spells out :80 does
        // not match a MAP_PAGE_URL that leaves the port implicit.
        return mapUri.getScheme().equalsIgnoreCase(originUri.getScheme())
                && mapUri.getHost().equalsIgnoreCase(originUri.getHost())
                && mapUri.getPort() == originUri.getPort();
    }

    private void getData(Intent intent) {
        // Missing extras fall back to zoom 5 and to the device position held in Global, so an
        // intent without coordinates centres the map on the user.
        zoom = intent.getIntExtra("zoom", 5);
        lat = intent.getDoubleExtra("lat", Global.latitude);
        lon = intent.getDoubleExtra("lon", Global.longitude);
    }

    private void initWebview() {
        webSettings = webView.getSettings();
        webView.clearCache(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation permissions need a writable database path; an app-private directory named
        // database is used for it.
        String databasePath = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // The permission is decided per origin and is not retained, since the third
                // argument is false, so the page is asked again on the next request.
                callback.invoke(origin, isMapPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This callback can still fire after unbind has set webView to null, and the check
                // avoids a NullPointerException in that case.
                if (webView != null) {
                    // Arguments go longitude first. For example, lon 116.4, lat 39.9 and zoom 5
                    // give javacalljswithargs(116.4,39.9,5.0). The returned value is ignored.
                    webView.evaluateJavascript("javascript:javacalljswithargs(" + lon + "," + lat + "," + zoom + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }

            }
        });
        webView.loadUrl(MAP_PAGE_URL + "?lat=" + lat + "&lng=" + lon +
                "&myLat=" + Global.latitude + "&myLng=" + Global.longitude);
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    /**
     * Starts MainActivity with a fade transition in place of the default slide. This screen is not
     * finished here.
     */
    private void finishPage() {
        Intent intent = new Intent(ThreeDMapActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
