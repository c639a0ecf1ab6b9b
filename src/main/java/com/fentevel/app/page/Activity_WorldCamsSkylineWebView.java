package com.fentevel.app.page;

import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.WorldCamsHandleResult;
import com.fentevel.app.custom_view.view.CustomFixedWebView;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.jsoup.nodes.Document;

/**
 * Shows a webcam page from the HTML the server returns for the "url" extra, not by loading that
 * URL directly. "title" and "url" come from the launching intent.
 */
public class Activity_WorldCamsSkylineWebView extends BaseActivity {
    @BindView(R.id.webview)
    CustomFixedWebView webView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    private BasePresenter basePresenter;

    private String url;
    private String title;
    private String modifiedHtml;
    private Document rootDocument;

    private boolean isCorrectModifyHtml;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worldcams_skyline_webview;
    }

    @Override
    protected void initView() {
        webView.setBackgroundColor(Color.BLACK);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        // An empty or missing title keeps the layout's own text. A missing url only disables the
        // refresh button; the first request is still sent.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);

        initWebView();
        getCloudHtmlModify();
    }

    /**
     * Posts {"url": url} as JSON and renders the first returned string. Every exit calls
     * hideLoading, so the loader shown here never stays up. A false status or an empty list fails
     * silently and keeps the page already shown. Only a request error shows a toast.
     */
    private void getCloudHtmlModify() {
        showLoading();

        Gson gson = new Gson();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("url", url);
        String content = gson.toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
        Observable<WorldCamsHandleResult> observable = Net_Retrofit.getInstance().getApiService().getHandWorldCamsUrl(requestBody);

        new BasePresenter<>(null).subscribeSingle(observable, new BaseObserver<WorldCamsHandleResult>(null) {
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.showToastTextShort(getApplicationContext(), "加载失败，请稍后再试！");
                hideLoading();
            }

            @Override
            public void onSuccess(WorldCamsHandleResult result) {
                if (result == null || !result.isStatus()) {
                    hideLoading();
                    return;
                }

                // Only the list is checked for null; getData() itself is not.
                List<String> list = result.getData().getList();
                if (list == null || list.size() == 0) {
                    hideLoading();
                    return;
                }

                // Any entries after the first are ignored.
                modifiedHtml = list.get(0);

                // Needed because the cache mode serves cached resources even when stale. Without
                // clearing, a refresh could show old images or scripts.
                webView.clearCache(true);
                // With a null base URL, relative links in the returned HTML have no origin to
                // resolve against.
                webView.loadDataWithBaseURL(null, modifiedHtml, "text/html", "UTF-8", null);

                hideLoading();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持JavaScript
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // The geolocation database lives in the app-private "database" directory.
        String dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dbPath);
        webSettings.setDomStorageEnabled(true);//支持本地存储
        webSettings.setJavaScriptEnabled(true);//设置支持JavaScript
        webSettings.setUseWideViewPort(true);     // 适应分辨率
        webSettings.setLoadWithOverviewMode(true);// 适应分辨率
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(llBack).statusBarDarkFont(true).init();
    }

    @Override
    protected void addListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh repeats the whole server request, not a WebView reload.
                if (TextUtils.isEmpty(url)) return;
                getCloudHtmlModify();
            }
        });

        // Each script below polls every 100 ms and stops at the first match. If the element never
        // appears, the interval keeps running until the page unloads.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // The injected scripts below need JavaScript on.
                view.getSettings().setJavaScriptEnabled(true);

                // remove all clappr watermarks once they appear
                String script1 = "var checkWatermarkExist = setInterval(function() {" +
                                 "  if (document.querySelector('.clappr-watermark')) {" +
                                 "    clearInterval(checkWatermarkExist);" +
                                 "    var divsByClass = document.querySelectorAll('.clappr-watermark');" +
                                 "    for(var i = 0; i < divsByClass.length; i++) {" +
                                 "      divsByClass[i].parentNode.removeChild(divsByClass[i]);" +
                                 "    }" +
                                 "  }" +
                                 "}, 100);";

                view.evaluateJavascript(script1, null);

                String script2 = "var checkAdsExist = setInterval(function() {" +
                                 "var ads = document.getElementById('kylinewebcams-ads');" +
                                 "if (ads) {" +
                                 "   clearInterval(checkAdsExist);" +
                                 "   ads.parentNode.removeChild(ads);" +
                                 "   }" +
                                 "},100);";

                view.evaluateJavascript(script2, null);

                String script4 = "var checkExist = setInterval(function() {" +
                                 "var hostedby = document.getElementById('hostedby');" +
                                 "if (hostedby) {" +
                                 "   clearInterval(checkExist);" +
                                 "   hostedby.parentNode.removeChild(hostedby);" +
                                 "   }" +
                                 "},100);";

                view.evaluateJavascript(script4, null);
            }
            //https证书验证
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //拒绝无效的ssl证书
                sslErrorHandler.cancel();
            }

            // Every navigation is loaded in this same WebView. Returning true cancels the default
            // handling. Only this API 21+ overload is overridden.
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String requestUrl = request.getUrl().toString();
                view.loadUrl(requestUrl);
                return true;
            }
        };

        webView.setWebViewClient(webViewClient);
    }
}
