/*
 * Opens a page in an X5 WebView for an item picked by its name extra, and shows the title extra in
 * the title bar. initView reads the intent extras into fields first, then configures the web view,
 * then builds the page address from the name and loads it, so the extras must be read before the
 * title and address use them. The web view keeps followed links inside itself, drives a progress
 * bar from load progress, hands file downloads to the system DownloadManager, and exposes a bridge
 * named AndroidBridge that page script can call to show a toast. System back opens the main
 * activity with a fade.
 */
package com.fentevel.app.page;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.Logger;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.net.Net_Retrofit;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class Activity_X5AirPanoWebView extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.x5WebView)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Both come from intent extras and are null when an extra is missing; string concatenation
     * then puts the text "null" into the page address.
     */
    private String name ,title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_airpano_webview;
    }

    @Override
    protected void setImmersionBarColor() {
        // Keeps the title bar clear of the status bar and uses dark status-bar icons.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen loads its content straight into the web view, so it has no presenter.
        return null;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The title bar's back button finishes this activity directly, while the system
                // back key goes through finishPage instead.
                finish();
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
    protected void initView() {
        // Stores this activity in the shared AppState field.
        AppState.currentActivity = this;
        // initData must come first: the title and the address below read the fields it fills.
        initData();
        initWebView();
        titleBar.setTitle(title);
        String url;
        // The name is appended as a query parameter, and the result goes through
        // Net_Retrofit.localUrl with the key "page" before loading.
        url = Net_Retrofit.localUrl("page", "http://203.0.113.10/airpano/index.html?name=" + name);
        webView.loadUrl(url);

    }


    private void getData(Intent intent){
        title = intent.getStringExtra("title");
        name = intent.getStringExtra("name");
    }

    private void initData(){
        Intent intent = getIntent();
        getData(intent);
    }


    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用JavaScript
        webSettings.setAllowFileAccess(true); // 启用文件访问
        webSettings.setDomStorageEnabled(true); // 启用DOM存储
        webSettings.setSupportZoom(true); // 启用缩放
        webSettings.setBuiltInZoomControls(true); // 显示内置缩放控件
        webSettings.setDisplayZoomControls(false); // 隐藏显示缩放控件
        webSettings.setUseWideViewPort(true); // 设置webView推荐使用的窗口
        webSettings.setLoadWithOverviewMode(true); // 设置webView加载的页面的模式

        // Requests focus on every touch but returns false, so the web view still receives and
        // handles the event itself.
        webView.setOnTouchListener((v, event) -> {
            // 处理Touch事件
            v.requestFocus();
            return false;
        });

        // 添加JavaScript接口，使得可以在网页中调用在手机端自定义的方法
        webView.addJavascriptInterface(new JavascriptBridge(), "AndroidBridge");

        // 设置Web视图客户端
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // web view.
                webView.loadUrl(url); // 在当前的webView中跳转到新的URL
                return true;
            }

        });

        // 设置Web Chrome客户端
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 当页面加载进度改变时调用
                Logger.error("x5 progress: " + newProgress);
                progressBar.setProgress(newProgress);
                // The bar shows only while loading; for example, progress 40 shows it at 40, and
                // 100 hides it.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 当页面标题被接收到时调用
                super.onReceivedTitle(view, title);
            }
        });

        // 设置下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // The saved file name is guessed from the URL, the content disposition and the
                // MIME type, and the file goes to the public Downloads folder. A completion
                // notification stays visible afterwards.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType); // 设置MIME类型
                request.addRequestHeader("User-Agent", userAgent);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // 设置通知在系统的通知栏显示
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));  // 设置存储的路径
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                // If the download service cannot be obtained, nothing is queued and no toast
                // appears.
                if (downloadManager != null){
                    downloadManager.enqueue(request);
                    ToastUtil.showToastTextLong(Activity_X5AirPanoWebView.this, "开始下载：" + url);
                }

            }
        });
    }


    // 定义JavaScript接口类，提供给网页中的JS调用
    public class JavascriptBridge {
        // 弹出Toast消息
        private void showMessage(final String message) {
            // Called only through showToast, which has already moved to the UI thread.
            ToastUtil.showToastTextLong(Activity_X5AirPanoWebView.this, message);
        }

        @JavascriptInterface  // 注明该方法可以被JavaScript调用
        public void showToast(final String message) {
            // Calls from page script do not arrive on the UI thread, so the toast is posted with
            // runOnUiThread.
            runOnUiThread(() -> {
                // 在UI线程中执行showMessage方法
                showMessage(message);
            });
        }
    }

    /**
     * Starts Activity_Main with fade animations; it does not finish this activity itself.
     */
    private void finishPage(){
        Intent intent = new Intent(this, Activity_Main.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling the superclass.
        finishPage();
    }

}
