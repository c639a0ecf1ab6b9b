package com.fentevel.app.custom_view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that works around the Android 5.0/5.1 crash when the system WebView inflates its
 * resources with an activity context: on those versions it is built with a fresh configuration
 * context.
 */
public class CustomFixedWebView extends WebView {

    public CustomFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
