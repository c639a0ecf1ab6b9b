// Stand-in for the Tencent X5 (TBS) SDK: progress and title callbacks of its WebView (passed on from Android's WebChromeClient).
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
