/*
 * Shows a web page in a WebView, together with a name and a description that change as a set. The
 * screen starts with built-in defaults. When an entry is picked in Activity_ChangeAct, it replaces
 * url, name and desc and reloads the page. The title bar's left button closes the screen, and the
 * right button starts the picker for a result. Tapping the description area shows name and desc in
 * a dialog. initView configures the WebView and then loads the current url, while addListener
 * installs the WebViewClient that handles navigation.
 */
package com.fentevel.app.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.fentevel.app.R;
import com.fentevel.app.bean.ActBean;
import com.fentevel.app.custom_view.view.CustomFixedWebView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.net.Net_Retrofit;

public class Activity_ACTWebView extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.webview)
    CustomFixedWebView webView;

    @BindView(R.id.rl_act_desc)
    RelativeLayout rlActDesc;
    private Dialog actLoadingDialog;

    /**
     * The default description is shown until a picker result replaces it. It is read each time the
     * dialog opens, so the dialog matches the last entry loaded.
     */
    private String desc = "月球是地球唯一的自然卫星，约有46亿年的历史。它与地球的平均距离约为38.4万公里，约为地球直径的30倍。月球表面覆盖着厚厚的尘土，布满陨石坑和山脉，缺乏大气层。由于潮汐锁定效应，月亮始终以同一面朝向地球。月球对地球有着重要的影响，调节着地球的潮汐，甚至对地球的自转速度产生微小的作用。它是人类探索宇宙的重要目标之一。";
    /**
     * The default page address, built with Net_Retrofit.localUrl. onActivityResult overwrites it.
     */
    private String url = Net_Retrofit.localUrl("page", "https://quickmap.lroc.asu.edu/?camera=4538984.802%2C0%2C-13136.9009%2C-1%2C0%2C" +
            "0.0029%2C0.0029%2C0%2C1%2C60&layers=NrBsFYBoAZIRnpEBmZcAsjYIHYFcAbAyAbwF8BdC0yioA&proj=22");
    private String name = "月球";


    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_webview;
    }

    /**
     * Turns on JavaScript, DOM storage, databases and geolocation, with a private app directory
     * for the geolocation database. Wide pages are fitted to the screen, pinch zoom is allowed
     * without the on-screen buttons, and the cache is skipped so each load fetches fresh content.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient());
    }


    @Override
    protected void addListener() {

        // Title bar callbacks: left closes the page, title does nothing, right opens the picker.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(Activity_ACTWebView.this, Activity_ChangeAct.class);
                // Request code 100 pairs with the check in onActivityResult, which also requires
                // result code 101.
                startActivityForResult(intent, 100);
            }
        });

        rlActDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, with the current name as the message and
                // desc in a centered, padded TextView. This way it always shows the latest picked
                // entry.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(name);
                TextView textView = new TextView(context);
                textView.setText(desc);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(20, 20, 20, 20);
                builder.setView(textView);
                builder.setCancelable(true);
                builder.create().show();
            }
        });

        WebViewClient webViewClient = new WebViewClient() {


            //SSL 证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Returning true marks the request as handled, so the WebView does not also run its
            // default navigation for it.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //所有链接都在当前 WebView 中打开
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        };

        webView.setWebViewClient(webViewClient);
    }


    @Override
    protected void initView() {
        webView.setBackgroundColor(Color.BLACK);
        // The settings are applied before loadUrl so that the first page already runs with
        // JavaScript and the no-cache mode.
        initWebView();
        webView.loadUrl(url);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 for request 100 is acted on. Any other result, such as a cancel
        // with result code 0, keeps the current page.
        if (requestCode == 100 && resultCode == 101) {
            // The picker returns an ActBean as the Serializable extra "data". If that extra is
            // absent, act is null and nothing changes.
            ActBean act = (ActBean) data.getSerializableExtra("data");
            if (act != null) {
                // All three fields are replaced together so the page, the dialog text and the
                // title stay matched.
                url = act.url;
                name = act.name;
                desc = act.desc;
                webView.loadUrl(url);
                titleBar.setTitle(act.name);

            }

        }
    }
}
