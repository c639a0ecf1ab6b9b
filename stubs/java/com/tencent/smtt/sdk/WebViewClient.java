// Stand-in for the Tencent X5 (TBS) SDK: page callbacks of its WebView (passed on from Android's WebViewClient).
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
