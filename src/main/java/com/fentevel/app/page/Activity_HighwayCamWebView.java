/*
 * Loads the URL passed in the intent into a WebView under a title bar, and closes at once if the
 * URL is blank. A progress bar follows the page load. Full-screen video from the page is placed in
 * a black overlay added over the layout, with the system bars hidden. Back first leaves full
 * screen, then goes back in web history, then closes the page. The WebView is stopped and
 * destroyed before the activity is destroyed.
 */
package com.fentevel.app.page;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

/**
 * 高速公路云实时监控 - WebView页面
 */
public class Activity_HighwayCamWebView extends BaseActivity {

    /**
     * Intent extra keys read in initView; Activity_HighwayCams sets both.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private String url;
    private String title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_highway_cam_webview;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {}

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {}
        });
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null, empty or whitespace-only URL finishes the activity; the return skips all setup
        // and loadUrl.
        if (url == null || url.trim().length() == 0) {
            finish();
            return;
        }
        // A missing title extra falls back to the fixed page name.
        titleBar.setTitle(title == null ? "高速公路云实时监控" : title);
        // The overlay is added with addContentView, so it sits above the inflated layout and fills
        // the window. It stays hidden until the page requests full screen.
        customViewContainer = new FrameLayout(this);
        customViewContainer.setBackgroundColor(0xFF000000);
        customViewContainer.setVisibility(View.GONE);
        addContentView(customViewContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initWebView();
        webView.loadUrl(url);
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Lets media start without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode allows some insecure content on secure pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar is hidden once progress reaches 100 and shown for any lower value.
                    progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Kept so exitFullscreenVideo can tell the WebView the custom view was closed.
                customViewCallback = callback;
                if (customViewContainer != null) {
                    customViewContainer.addView(view);
                    customViewContainer.setVisibility(View.VISIBLE);
                }
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                exitFullscreenVideo();
            }
        });
    }

    /**
     * Removes and hides the overlay, then notifies the callback once and clears it so it is not
     * called twice, then restores the system bars.
     */
    private void exitFullscreenVideo() {
        if (customViewContainer != null) {
            customViewContainer.removeAllViews();
            customViewContainer.setVisibility(View.GONE);
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A visible overlay means a video is full screen, and it takes priority over web history.
        if (customViewContainer != null && customViewContainer.getVisibility() == View.VISIBLE) {
            exitFullscreenVideo();
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy; both happen before super.onDestroy while the view
            // is still held.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
