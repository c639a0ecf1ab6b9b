/*
 * Opens one scene page in a WebView, titled with the title extra and loading the picUrl extra as
 * its address. initView reads both extras and calls initWebview. initWebview turns on storage,
 * geolocation and JavaScript, keeps each link inside this WebView, asks the user before a page may
 * get the location, and cancels loads that have certificate errors. It also strips some overlay
 * elements after each page finishes. The WebView is destroyed together with the activity.
 */
package com.fentevel.app.page;

import android.app.AlertDialog;
import android.content.Context;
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
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.page_base.BaseActivity;

/**
 *  单个景区
 */
public class Activity_SceneWebView extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    CustomFixedWebView webView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since this page makes no data requests of its own.
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {

        String title = getIntent().getStringExtra("title");
        String picUrl = getIntent().getStringExtra("picUrl");
        // With no title extra, the title bar keeps whatever title the layout gave it.
        if (!TextUtils.isEmpty(title))
            titleBar.setTitle(title);

        initWebview(picUrl);

    }


    private void initWebview(String url) {

        WebSettings msettings = webView.getSettings();
        //支持数据库
        msettings.setDatabaseEnabled(true);
        //可以定位
        msettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // Location permissions that pages are granted are kept in an app-private directory
        // obtained through getDir.
        msettings.setGeolocationDatabasePath(dir);
        msettings.setDomStorageEnabled(true);

        //允许网页获取定位
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 接收js定位回调，由用户确认是否允许该网页获取定位
                if (isFinishing()) {
                    // A finishing activity cannot show the dialog, so the request is denied at
                    // once. The last argument false means no choice is remembered, so each request
                    // asks again.
                    callback.invoke(origin, false, false);
                    return;
                }
                new AlertDialog.Builder(Activity_SceneWebView.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });

        //WebViewClient usage, intercept or listen some webview actions
        WebViewClient wc = new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Every navigation is loaded in this same WebView, and returning true stops the
                // system from handing the link elsewhere. Only the request-based overload, for API
                // 21 and later, is overridden.
                view.loadUrl(request.getUrl().toString());
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                //页面加载完成后，延时移除页面中的部分浮层元素
                view.loadUrl("javascript:function hideStyle(){var elements=document.getElementsByTagName('div');for(var i=0;i<elements.length;i++){if('url(\"http://www.quanjingke.com/images/vryun/kefu.png\")'==elements[i].style.backgroundImage)elements[i].remove();if('url(\"http://www.quanjingke.com/images/vryun/neironghezuo.png\")'==elements[i].style.backgroundImage)elements[i].remove();if('url(\"http://www.quanjingke.com/images/vryun/manghe.png\")'==elements[i].style.backgroundImage)elements[i].remove();if('url(\"http://www.quanjingke.com/images/vryun/shenmigugongv6.png\")'==elements[i].style.backgroundImage)elements[i].remove();}if(document.getElementById('downBtn'))document.getElementById('downBtn').remove();if(document.getElementById('dialogsguanzhuyici'))document.getElementById('dialogsguanzhuyici').remove();}setTimeout(function(){hideStyle();},800);");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书校验失败时停止加载
            }

        };

        webView.setWebViewClient(wc);


        //support setting
        //可以运行js
        msettings.setJavaScriptEnabled(true);
        //支持viewport
        msettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        msettings.setLoadWithOverviewMode(true);
        //可以支持缩放
        msettings.setSupportZoom(true);
        //启动可以缩放的功能
        msettings.setBuiltInZoomControls(true);
        //屏蔽缩放控件
        msettings.setDisplayZoomControls(false);

        //尽量就使用缓存
        msettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //允许读出文件
        msettings.setAllowFileAccess(true);
        //允许js打开新窗口
        msettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        msettings.setLoadsImagesAutomatically(true);
        msettings.setDefaultTextEncodingName("utf-8");


        //允许https页面加载http内容
        if (Build.VERSION.SDK_INT > 21) {
            msettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Loading starts only after every setting and client is in place, so the first page
        // already uses them.
        webView.loadUrl(url);


    }


    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View leftView) {
                finish();

            }

            @Override
            public void onTitleClick(View titleView) {

            }

            @Override
            public void onRightClick(View rightView) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is cleared, so nothing
        // that runs after this may use webView.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }


}
