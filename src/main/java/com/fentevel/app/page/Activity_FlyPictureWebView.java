/*
 * Displays the page at the "picUrl" intent extra inside an in-app WebView, under a title bar whose
 * text comes from the "title" extra. initView reads both extras and hands the URL to initWebview.
 * initWebview configures the settings and installs two clients before the single loadUrl call. The
 * chrome client grants geolocation only to origins that isSameOrigin matches against that starting
 * URL. The view client keeps every navigation inside the view, cancels loads with SSL errors and,
 * after each page load, injects a script that deletes two page elements. onDestroy destroys the
 * WebView before the activity itself is torn down.
 */
package com.fentevel.app.page;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_FlyPictureWebView extends BaseActivity {
    @BindView(R.id.webview)
    CustomFixedWebView webView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private void initWebview(String url) {
        WebSettings settings = webView.getSettings();
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // Geolocation data is stored in the app's private "database" directory, which getDir
        // creates if it does not exist yet.
        settings.setGeolocationDatabasePath(this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The comparison uses the url captured when initWebview was called, not the page
                // currently shown. After in-view navigation to another host, that host's prompts
                // are refused. Because the decision is not retained, the prompt recurs on each
                // request.
                callback.invoke(origin, isSameOrigin(origin, url), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished load, including pages reached by in-view
                // navigation. It defines and calls a function that waits 7000 ms and then removes
                // the first element matching each of the two class selectors. Each removal is
                // guarded by a querySelector check, so a page without those elements raises no
                // script error.
                view.loadUrl("javascript:" + "function hideStyle(){" +
                        "setTimeout(function () {" +
                        "if(document.querySelector('.TitleContainer_title_3n-dyo'))" +
                        "document.querySelector('.TitleContainer_title_3n-dyo').remove();" +
                        "if(document.querySelector('.Ads_ads_2vcYaB'))" +
                        "document.querySelector('.Ads_ads_2vcYaB').remove();" +
                        "}, 7000);" +
                        "}hideStyle();");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load that hit the certificate error, so such a page never
                // renders.
                handler.cancel();
            }

            // 重写shouldOverrideUrlLoading()方法使得打开网页时不调用系统浏览器， 而是在本WebView中显示
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Every link is reloaded into this same view, and returning true stops the system
                // from handing it elsewhere. This request-based overload exists only from API 21.
                webView.loadUrl(request.getUrl().toString());
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        // JavaScript must be on for the "javascript:" injection in onPageFinished to run. It is
        // set before loadUrl, so it applies to the first page.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even if it has expired, and goes to the
        // network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The test is strictly greater than LOLLIPOP, so on API 21 itself the mixed-content mode
        // is left at its default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The load comes last so that every setting and both clients are already in place for the
        // first request.
        webView.loadUrl(url);
    }

    /**
     * Returns false when either string is empty. Otherwise it compares scheme and host
     * case-insensitively and ports exactly. Uri.getPort gives -1 when no port is written, so a URL
     * with host h and one with h:443 count as different, even on https.
     */
    private static boolean isSameOrigin(String origin, String pageUrl) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri pageUri = Uri.parse(pageUrl);
        // A missing scheme or host on the origin short-circuits to false. A null scheme or host on
        // the page side also fails, because equalsIgnoreCase(null) returns false.
        return originUri.getScheme() != null && originUri.getScheme().equalsIgnoreCase(pageUri.getScheme())
                && originUri.getHost() != null && originUri.getHost().equalsIgnoreCase(pageUri.getHost())
                && originUri.getPort() == pageUri.getPort();
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });

    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String picUrl = getIntent().getStringExtra("picUrl");
        // When the extra is missing or empty, the title bar keeps whatever title the layout gives
        // it.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        initWebview(picUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so it releases its resources while the
        // activity is still alive. The field is nulled afterwards, so it must not be used once
        // this runs.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fly_picture_webview;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
