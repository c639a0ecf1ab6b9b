/*
 * Hosts a full-screen star-map web page from the assets `stargaze` folder inside a
 * `CustomFixedWebView`, with transparent system bars. `initView` enables JavaScript and file
 * access, registers `JsBridge` under the name `AndroidBridge`, and logs the page's console output.
 * It then loads the page with the status-bar and navigation-bar heights in CSS pixels as query
 * parameters, so the page can pad around them. Back presses are offered to the page's
 * `window.onAndroidBack` first, and the page can also close the screen through
 * `AndroidBridge.close`. `onDestroy` detaches, empties and destroys the WebView and nulls the
 * field.
 */
package com.fentevel.app.page;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_StargazeWebView extends BaseActivity {

    private static final String H5_URL = "file:///android_asset/stargaze/index.html";

    @BindView(R.id.webview)
    CustomFixedWebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stargaze_webview;
    }

    @Override
    protected void setImmersionBarColor() {
        // Both bars are transparent so the page draws beneath them, and light icons are chosen to
        // show on the black page background.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void addListener() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        // A black background avoids a white flash before the dark page paints.
        webView.setBackgroundColor(Color.BLACK);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");

        // H5 可调用 window.AndroidBridge.close() 关闭页面
        webView.addJavascriptInterface(new JsBridge(), "AndroidBridge");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console output goes to logcat under the tag `StargazeH5` with the page line
                // number. Returning true marks the message as handled.
                Log.d("StargazeH5", consoleMessage.message() + " @" + consoleMessage.lineNumber());
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This static call exists only from API 19, hence the version check. It makes the
            // WebView inspectable from desktop dev tools.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // 把系统状态栏/导航栏高度(css px)作为 query 传给 H5
        webView.loadUrl(H5_URL + safeAreaQuery());
    }

    /**
     * 计算安全边距 query：?st=顶部css px&sb=底部css px
     */
    private String safeAreaQuery() {
        // A density of zero or less falls back to 1 so the divisions below cannot divide by zero.
        float density = getResources().getDisplayMetrics().density;
        if (density <= 0) density = 1f;
        int topPx = ImmersionBar.getStatusBarHeight(this);
        // The bottom inset counts only when ImmersionBar.hasNavigationBar is true; otherwise it is 0.
        int bottomPx = ImmersionBar.hasNavigationBar(this) ? ImmersionBar.getNavigationBarHeight(this) : 0;
        // Adding 0.5 before the cast rounds to the nearest CSS pixel. For example, 80 px at
        // density 3.0 gives 26.67 + 0.5, which becomes 27.
        int stCss = (int) (topPx / density + 0.5f);
        int sbCss = (int) (bottomPx / density + 0.5f);
        // Gives, for example, `?st=27&sb=16`; `sb` is 0 on devices without a navigation bar.
        return "?st=" + stCss + "&sb=" + sbCss;
    }

    @Override
    public void onBackPressed() {
        // 先让 H5 处理返回，未处理才关闭页面
        if (webView == null) {
            // With no WebView left, there is no page to ask, so the screen closes at once.
            finish();
            return;
        }
        // The script's result arrives later in the callback on the UI thread, so this method
        // returns before the close decision is made.
        webView.evaluateJavascript(
                "(window.onAndroidBack && window.onAndroidBack()) ? 'true' : 'false'",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // 先从父容器摘除
            detachWebViewFromParent();
            // The WebView is removed from its parent and its children are removed before
            // `destroy`. The field is then nulled so `onBackPressed` takes its direct-finish path.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /** 把 WebView 从其父容器里移除 */
    private void detachWebViewFromParent() {
        View wv = webView;
        if (wv == null) return;
        android.view.ViewParent parent = wv.getParent();
        // Only a `ViewGroup` parent offers `removeView`; any other parent is left alone.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(wv);
        }
    }

    /** JS -> Android：关闭星图页 */
    private class JsBridge {
        @JavascriptInterface
        public void close() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
