package com.fentevel.app.page;

import com.fentevel.app.R;

/**
 * Plain web page: the street-view page's WebView screen with its own layout; loads the extra
 * "url" full screen, and the floating back button (ll_back) and the back key go back in the page
 * history first, then close the screen.
 */
public class Activity_CommonWebView extends Activity_StreetViewWebView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }
}
