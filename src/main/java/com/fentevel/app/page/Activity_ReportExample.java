/*
 * Shows a local HTML example page from the app's assets in a WebView. When the launching intent
 * carries both a WGS longitude and latitude, it writes a launch-site line into that page.
 * `initView` reads the extras, builds the text with `formatLaunchSite`, configures the WebView and
 * loads the page. When the page finishes, the client hides the progress bar and passes the text to
 * `window.fillLaunchSite`. The title bar's left button closes the screen, and `onDestroy` stops
 * and destroys the WebView before the base class runs.
 */
package com.fentevel.app.page;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.fentevel.app.R;
import com.fentevel.app.util.CoordinateFormat;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.util.Locale;

import org.json.JSONObject;

public class Activity_ReportExample extends BaseActivity {

    /**
     * Both extras are read with `getDoubleExtra`, so callers must put them as doubles; a value of
     * another type reads as missing.
     */
    public static final String EXTRA_WGS_LNG = "extra_wgs_lng";
    public static final String EXTRA_WGS_LAT = "extra_wgs_lat";

    private static final String H5_URL = "file:///android_asset/report_example.html";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_example_webview;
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
    protected void initView() {
        // `NaN` is the default for a missing extra. If either coordinate is missing, `launchSite`
        // stays null and nothing is injected into the page.
        double lng = getIntent().getDoubleExtra(EXTRA_WGS_LNG, Double.NaN);
        double lat = getIntent().getDoubleExtra(EXTRA_WGS_LAT, Double.NaN);
        final String launchSite = !Double.isNaN(lng) && !Double.isNaN(lat)
                ? formatLaunchSite(lat, lng) : null;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                if (launchSite != null) {
                    // `JSONObject.quote` wraps the text in double quotes and escapes quotes and
                    // backslashes, so the Chinese text and the `"` seconds mark become one valid
                    // JavaScript string argument.
                    view.evaluateJavascript(
                            "window.fillLaunchSite(" + JSONObject.quote(launchSite) + ")", null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every navigation inside this WebView instead of handing
                // links to another app.
                return false;
            }
        });
        webView.loadUrl(H5_URL);
    }

    private String formatLaunchSite(double lat, double lng) {
        // Each coordinate prints its absolute value in DMS followed by a hemisphere letter. For
        // example, lat -31.5 becomes DMS(31.5) then `"` then `S`, and lng 116.25 ends with `E`.
        // The raw signed values are then appended with six decimals, such as `-31.500000,
        // 116.250000`.
        return "当前地图中心十字位置："
                + CoordinateFormat.toDmsSymbol(Math.abs(lat)) + "\"" + (lat >= 0 ? "N" : "S") + "，"
                + CoordinateFormat.toDmsSymbol(Math.abs(lng)) + "\"" + (lng >= 0 ? "E" : "W")
                + "（十进制：" + String.format(Locale.getDefault(), "%.6f, %.6f", lat, lng) + "）";
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before `destroy` so no page callback runs against a destroyed
            // view, and both happen before `super.onDestroy()`.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void setImmersionBarColor() {
        // Passing `titleBar` lets ImmersionBar offset the title bar below the status bar; dark
        // status-bar icons suit a light title bar.
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }
}
