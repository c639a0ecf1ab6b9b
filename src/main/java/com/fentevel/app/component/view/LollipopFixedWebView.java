/*
 * Keeps the old WebView class name usable in code and layouts by inheriting everything from
 * CustomFixedWebView.
 */
package com.fentevel.app.component.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fentevel.app.custom_view.view.CustomFixedWebView;

/**
 * The old layer's name for CustomFixedWebView (Lollipop-fixed WebView).
 */
public class LollipopFixedWebView extends CustomFixedWebView {

    /**
     * Each constructor forwards its arguments unchanged, so layout inflation with attributes and
     * styles behaves as in the parent.
     */
    public LollipopFixedWebView(Context context) {
        super(context);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
