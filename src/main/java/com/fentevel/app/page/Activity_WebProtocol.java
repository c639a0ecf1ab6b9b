/*
 * Shows a web page in a titled screen, taking the URL and title from the intent extras "url" and
 * "title". Links stay inside the WebView, and both the title-bar back button and the back key step
 * through its history first, finishing the activity only when there is no earlier page.
 */
package com.fentevel.app.page;

import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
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

public class Activity_WebProtocol extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    CustomFixedWebView mWebView;

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because this screen only displays a page.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_protocol;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                if (!mWebView.canGoBack()) {
                    finish();
                } else {
                    mWebView.goBack();
                }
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

        final String url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");

        titleBar.setTitle(title);

        WebSettings webSetting = mWebView.getSettings();
        // Caching is turned off so the page is fetched again each time it opens.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A missing or empty url leaves the view blank while the title is still set.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        webSetting.setJavaScriptEnabled(true);

        // 设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error the load is cancelled, so the page is not shown.
                handler.cancel();// 证书无效时不加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view, and returning true, adds it to the history
                // that the back handling walks.
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTP resources are allowed inside HTTPS pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮的时候判断有没有上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
