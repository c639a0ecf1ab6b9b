/*
 * Binds the title bar, X5 web view and progress bar of an Activity_X5AirPanoWebView screen into
 * that activity's fields, and clears them again on unbind.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.tencent.smtt.sdk.WebView;

public class Activity_X5AirPanoWebView_ViewBinding implements Unbinder {
    private Activity_X5AirPanoWebView target;

    @UiThread
    public Activity_X5AirPanoWebView_ViewBinding(Activity_X5AirPanoWebView target) {
        // The decor view is the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_X5AirPanoWebView_ViewBinding(Activity_X5AirPanoWebView target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // The view with id x5WebView must be the X5 WebView type; otherwise binding fails with an
        // error naming the field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.x5WebView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_X5AirPanoWebView target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.webView = null;
        target.progressBar = null;
    }
}
