/*
 * Shows one web page inside the BaseActivity lifecycle. getLayoutId supplies the layout whose
 * webview and ll_back views are bound, and initView sets up the WebView and loads the page passed
 * in the intent. addListener routes the floating button into onBackPressed, so the button and the
 * back key follow one rule. The WebView is the state they share: onBackPressed walks its history
 * and onDestroy releases it.
 */
package com.fentevel.app.page;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

/**
 * Street-view page: loads the extra "url" full screen in a WebView with JavaScript on; the
 * floating back button (ll_back) and the back key go back in the page history first, then close
 * the screen.
 */
public class Activity_StreetViewWebView extends BaseActivity {

    @BindView(R.id.webview)
    CustomFixedWebView webView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_street_view_webview;
    }

    @Override
    protected void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Wide viewport with overview mode first fits the page to the screen width. Zoom is on for
        // pinch gestures, but the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Lets page scripts open windows without a user tap.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The check is strictly greater, so mixed-content compatibility mode applies from API 22
        // up; on those levels a secure page may still load some insecure resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links stay in this WebView.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so the page does not load rather than
                // continuing over a bad certificate.
                handler.cancel();
            }
        });
        // Without a "url" extra nothing is loaded and the WebView stays blank.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void addListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Each press steps back one page while history remains; only on the first page does it
        // fall through and close the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void setImmersionBarColor() {
        // A transparent status bar lets the web content draw under it.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no API calls, so it has no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView's resources; the view must not be used after this call.
            webView.destroy();
        }
        super.onDestroy();
    }
}
