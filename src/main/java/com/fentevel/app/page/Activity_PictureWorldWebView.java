/*
 * Shows a web page inside the app. initView reads the "title" and "url" extras, sets up the
 * WebView and loads the URL. The title-bar back button and the system back key both go through
 * onBackPressed, which steps back through the page history before it closes the screen. onDestroy
 * destroys the WebView before the base class tears the activity down.
 */
package com.fentevel.app.page;

import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

/**
 * Article of the picture world: the extra "title" goes to the title bar and the extra "url" is
 * loaded in the WebView. Back goes back in the page history first.
 */
public class Activity_PictureWorldWebView extends BaseActivity {

    @BindView(R.id.webview)
    CustomFixedWebView webView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fly_picture_webview;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        // Wide viewport with overview mode fits pages laid out for wide screens to the display
        // width. Pinch zoom is allowed, but the on-screen zoom buttons stay hidden.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Compatibility mode lets an HTTPS page load some plain-HTTP resources. The test is
        // strictly greater than LOLLIPOP, so this applies only from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every followed link inside this WebView instead of handing
                // it to another app.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate fails validation. The user
                // is not told; the view simply stays without that page.
                handler.cancel();
            }
        });
        String url = getIntent().getStringExtra("url");
        // With a missing or empty url nothing is loaded, and only the title, if one was given, is
        // shown.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // canGoBack becomes true only after a navigation inside the view. The first back press
        // after following a link returns to the earlier page, and the screen closes only from the
        // first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // destroy runs before super.onDestroy, so the WebView is released while the activity is
        // still alive.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
