/*
 * In-app web page viewer that loads the "url" extra into a WebView with caching off and JavaScript
 * on. It shows the "title" extra until the page reports its own title, and it keeps all navigation
 * inside the same view. Both the title bar's back action and the hardware back key step back
 * through web history first, closing the screen only when there is nothing to go back to. Page
 * scripts can call jumpInstruction on the registered bridge object to open another instance of
 * this activity with a new title and URL.
 */
package com.fentevel.app.page;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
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

public class Activity_Instruction extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.webview)
    CustomFixedWebView mWebView;




    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                // Steps back in web history first and closes only when the WebView has no earlier
                // page.
                if (!mWebView.canGoBack()) {
                    finish();
                } else {
                    mWebView.goBack();
                }
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instruction;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        // 支持app页面跳转（添加js交互接口类）
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsBridge to page scripts under this name; only its @JavascriptInterface method
        // can be called from the page.
        mWebView.addJavascriptInterface(new JsBridge(this), "Fentevel");

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title replaces the intent title once it arrives. Empty titles are
                // ignored, so the intent title stays.
                if (!TextUtils.isEmpty(title) && titleBar != null) {
                    titleBar.setTitle(title);
                }
            }
        };
        mWebView.setWebChromeClient(mWebChromeClient);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load rather than proceeding with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link clicks inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load HTTP subresources; this setting exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while there is web history; otherwise default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * 提供给网页调用的接口（JS对象名 "Fentevel"），用于打开新的说明页面
     */
    private class JsBridge {
        private Context context;
        public JsBridge(Context context){
            this.context = context;
        }

        @JavascriptInterface
        public void jumpInstruction(String title,String url) {
            Intent jumpIntent = new Intent(Activity_Instruction.this, Activity_Instruction.class);
            jumpIntent.putExtra("title", title);
            jumpIntent.putExtra("url", url);
            startActivity(jumpIntent);
        }

    }


    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }
}
