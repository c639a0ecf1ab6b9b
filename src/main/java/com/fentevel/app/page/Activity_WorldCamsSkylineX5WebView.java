/*
 * Loads a camera web page given in the intent into a WebView, blocks requests to a fixed list of
 * ad hosts, and injects a script after each page load that hides clutter and forces the video
 * player visible. initView reads the title and url extras, adds a hidden full-screen black
 * container, configures the WebView, then starts loading alongside a loading animation that
 * onPageFinished stops. Full-screen video from the page is moved into that container with the
 * system bars hidden. Both the back key and the page's own hide request leave full screen through
 * exitFullscreenVideo. Otherwise back walks the WebView history and finally returns to the main
 * screen.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.graphics.Color;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.view.EarthLoadingView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Activity_WorldCamsSkylineX5WebView extends BaseActivity {
    /**
     * shouldInterceptRequest matches request hosts against these entries by suffix. The set is
     * built once and only read afterwards.
     */
    private static final Set<String> AD_DOMAINS = new HashSet<>(Arrays.asList("doubleclick.net", "googlesyndication.com", "adservice.google.com", "googleadservices.com", "amazon-adsystem.com", "adsystem.amazon.com", "ads.yahoo.com", "ads.twitter.com", "connect.facebook.net", "static.ads-twitter.com", "pagead2.googlesyndication.com", "tpc.googlesyndication.com", "adcolony.com", "applovin.com", "mopub.com", "smaato.net"));
    /**
     * Set in onShowCustomView while page video is full screen and cleared by exitFullscreenVideo.
     * A non-null value means the WebView still has to be told that the custom view was hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Created in initView to cover the whole content area. It stays null if initView finished
     * early for a missing url, which the null checks in the full-screen methods allow for.
     */
    private FrameLayout customViewContainer;

    @BindView(R.id.earthLoading)
    EarthLoadingView loadingView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private String title;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private String url;

    @BindView(R.id.webView)
    WebView webView;

    public class JavascriptBridge {
        @JavascriptInterface
        public void showToast(String str) {
        }
    }

    /**
     * Undoes onShowCustomView by emptying and hiding the container, notifying the WebView once and
     * then nulling the callback, and clearing the system UI flags so the status and navigation
     * bars return. Each step is guarded, so a call when no video is full screen only resets the
     * flags.
     */
    private void exitFullscreenVideo() {
        if (this.customViewContainer != null) {
            this.customViewContainer.removeAllViews();
            this.customViewContainer.setVisibility(View.GONE);
        }
        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }
        getWindow().getDecorView().setSystemUiVisibility(0);
    }

    private void initWebView() {
        WebSettings settings = this.webView.getSettings();
        // JavaScript has to stay enabled for the injected cleanup script and the bridge to run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together these settings lay the page out at a wide viewport and zoom it out to fit the
        // screen width, with user zooming turned off.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Lets page video start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Reports a desktop Linux browser instead of the WebView's default mobile user agent, so
        // sites see a desktop client.
        settings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
        this.webView.addJavascriptInterface(new JavascriptBridge(), "AndroidBridge");
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning false keeps every navigation inside this WebView instead of handing
                // links to other apps.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The script adds its hiding stylesheet once, guarded by the style element's id.
                // It then hides the siblings of the #webcam element and the first column of the
                // container's first row, forces player elements visible, scrolls to the top,
                // watches for newly added ad-like nodes, and repeats the hiding and player pass
                // after two seconds.
                webView.evaluateJavascript(buildCleanupJs(), null);
                // loadingView.stopLoading() runs 500 ms after the script is sent, on the UI thread.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.stopLoading();
                    }
                }, 500L);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Runs for every resource request, including scripts and images, on a WebView
                // worker thread rather than the UI thread.
                String host = webResourceRequest.getUrl().getHost();
                if (host != null) {
                    Iterator<String> it = AD_DOMAINS.iterator();
                    while (it.hasNext()) {
                        // Matching is by suffix, so an entry example.net blocks both example.net
                        // and cdn.example.net. The first matching entry ends the loop.
                        if (host.endsWith(it.next())) {
                            // The blocked resource is answered with an empty text/plain body, so
                            // the page gets an empty response rather than a network error.
                            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                        }
                    }
                }
                // Returning null lets the WebView fetch the resource normally.
                return null;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar stays visible while progress is below 100 and is hidden once the page
                // reports 100.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // Stored so that exitFullscreenVideo can notify the WebView when full screen ends.
                Activity_WorldCamsSkylineX5WebView.this.customViewCallback = customViewCallback;
                if (customViewContainer != null) {
                    customViewContainer.addView(view);
                    customViewContainer.setVisibility(View.VISIBLE);
                }
                // Immersive sticky mode hides the status and navigation bars, and a swipe shows
                // them only briefly.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }

            @Override
            public void onHideCustomView() {
                // The page itself has left full screen, so the same teardown runs as for the back
                // key.
                exitFullscreenVideo();
            }
        });
    }

    @Override
    protected void addListener() {
        this.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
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
        // Recorded in shared app state before the url check, so it is set even if this screen
        // finishes right away.
        AppState.currentActivity = this;
        this.title = getIntent().getStringExtra("title");
        this.url = getIntent().getStringExtra("url");
        // With no url there is nothing to load, and returning here skips creating the container
        // and configuring the WebView.
        if (this.url == null) {
            finish();
            return;
        }
        // Falls back to a fixed title when the title extra is missing.
        this.titleBar.setTitle(this.title == null ? "全球摄像头" : this.title);
        this.customViewContainer = new FrameLayout(this);
        this.customViewContainer.setBackgroundColor(Color.BLACK);
        this.customViewContainer.setVisibility(View.GONE);
        // Added on top of the layout's content and filling it. When made visible it covers the
        // title bar and the WebView with a black backdrop for full-screen video.
        addContentView(this.customViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The WebView is configured before loadUrl, so the first page already passes through ad
        // blocking and reaches the finish callback.
        initWebView();
        this.webView.loadUrl(this.url);
        // startLoading() is called right after loading starts. onPageFinished later leads to stopLoading().
        this.loadingView.startLoading();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video, then steps back through the WebView history. Only
        // at the start of the history does it open the main screen.
        if (this.customViewContainer == null || this.customViewContainer.getVisibility() != View.VISIBLE) {
            if (this.webView == null || !this.webView.canGoBack()) {
                // Opens the main screen and finishes this one, and the fade animation replaces the
                // default transition.
                startActivity(new Intent(this, Activity_Main.class));
                finish();
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                return;
            } else {
                this.webView.goBack();
                return;
            }
        }
        exitFullscreenVideo();
    }

    @Override
    protected void onDestroy() {
        // The WebView stops loading and is destroyed before super.onDestroy runs, which releases
        // its page and any pending loads.
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(this.titleBar).statusBarDarkFont(true).init();
    }

    private String buildCleanupJs() {
        // The observer hides a newly added element when its id starts with div-gpt-ad or equals
        // advertisement, ad-container or banner-ad. It does the same when its trimmed class string
        // starts with adsbygoogle or equals one of those names.
        return "(function() {\n    'use strict';\n\n    /* ── ① CSS 注入（只隐藏，不删除）── */\n    if (!document.getElementById('__cam_clean__')) {\n        var s = document.createElement('style');\n        s.id = '__cam_clean__';\n        s.textContent = `\n            ins.adsbygoogle,[id^=\"div-gpt-ad\"],.adsbygoogle,.dfp-ad,.dfp-container{display:none!important}\n            [id=\"advertisement\"],[class=\"advertisement\"],[id=\"ad-container\"],[class=\"ad-container\"],\n            [id=\"ads-container\"],[class=\"ads-container\"],[id=\"banner-ad\"],[class=\"banner-ad\"],\n            .banner-ads{display:none!important}\n            .social-share,.share-buttons,.addthis_toolbox,.fb-like-box{display:none!important}\n            #disqus_thread,#comments{display:none!important}\n            .related-webcams,.webcam-grid,.other-webcams{display:none!important}\n            #cookie-banner,#cookie-notice,#onetrust-banner-sdk,.cookie-banner,.cookie-notice{display:none!important}\n            .overlay-ad,.modal-backdrop{display:none!important}\n            div.header,.header.container,div.footer,.footer{display:none!important}\n            .bg-light{display:none!important}\n            .clappr-watermark,#hostedby,#kylinewebcams-ads,.media-control-right-panel{display:none!important}\n            body{background:#000!important}\n            #player,#live_player,#skyline_player,.player-wrapper,.player-container,\n            .live-player,.video-wrapper,.stream-container{\n                width:100%!important;max-width:100%!important;margin:0 auto!important}\n            #player iframe,#live_player iframe,.player-wrapper iframe,.live-player iframe,\n            #player video,.player-wrapper video{width:100%!important;min-height:56.25vw}\n        `;\n        (document.head||document.documentElement).appendChild(s);\n    }\n\n    /* ── ② 精确 DOM 隐藏 ── */\n    function cleanDom() {\n        var webcam = document.getElementById('webcam');\n        if (webcam && webcam.parentNode) {\n            Array.from(webcam.parentNode.children).forEach(function(sib) {\n                if (sib !== webcam) sib.style.display = 'none';\n            });\n        }\n        var camContainer = document.querySelector('div.container:not(.header)');\n        if (camContainer) {\n            var firstRow = null;\n            for (var i = 0; i < camContainer.children.length; i++) {\n                if (camContainer.children[i].classList.contains('row')) {\n                    firstRow = camContainer.children[i]; break;\n                }\n            }\n            if (firstRow) {\n                var cols = firstRow.querySelectorAll('.col-xs-12');\n                if (cols[0]) cols[0].style.display = 'none';\n                if (cols[1]) {\n                    cols[1].style.setProperty('color','#ddd','important');\n                    cols[1].querySelectorAll('[style*=\"color\"]').forEach(function(el) {\n                        el.style.setProperty('color','#ddd','important');\n                    });\n                }\n            }\n        }\n    }\n    cleanDom();\n\n    /* ── ③ 播放器白名单：始终强制可见 ── */\n    var PLAYER_SEL = [\n        '#player','#live_player','#skyline_player',\n        '.player-wrapper','.player-container',\n        '.live-player','.video-wrapper','.stream-container',\n        'video','iframe[src*=\"live\"]','iframe[src*=\"player\"]',\n        'iframe[src*=\"embed\"]','iframe[src*=\"cam\"]',\n        'iframe[src*=\"stream\"]','iframe[allowfullscreen]'\n    ];\n    function forceShowPlayer() {\n        PLAYER_SEL.forEach(function(sel) {\n            try {\n                document.querySelectorAll(sel).forEach(function(el) {\n                    el.style.setProperty('display','block','important');\n                    el.style.setProperty('visibility','visible','important');\n                    el.style.setProperty('opacity','1','important');\n                });\n            } catch(e){}\n        });\n        window.scrollTo(0,0);\n    }\n    forceShowPlayer();\n\n    /* ── ④ MutationObserver：持续拦截动态广告节点 ── */\n    var AD_ID_RE  = /^(div-gpt-ad|advertisement$|ad-container$|banner-ad$)/i;\n    var AD_CLS_RE = /^(adsbygoogle|advertisement$|ad-container$|banner-ad$)/i;\n    if (window.MutationObserver && document.body) {\n        new MutationObserver(function(mutations) {\n            mutations.forEach(function(m) {\n                m.addedNodes.forEach(function(node) {\n                    if (node.nodeType !== 1) return;\n                    var id  = node.id || '';\n                    var cls = typeof node.className === 'string' ? node.className.trim() : '';\n                    if (AD_ID_RE.test(id) || AD_CLS_RE.test(cls)) node.style.display='none';\n                });\n            });\n        }).observe(document.body, {childList:true, subtree:true});\n    }\n\n    /* 2s 后再执行一次（兜底 SPA 延迟渲染） */\n    setTimeout(function(){ cleanDom(); forceShowPlayer(); }, 2000);\n\n})();";
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, since the WebView and its clients do all of its work.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worldcams_skyline_x5webview;
    }
}
