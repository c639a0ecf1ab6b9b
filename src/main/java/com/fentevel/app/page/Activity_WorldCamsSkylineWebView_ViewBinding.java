package com.fentevel.app.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;

/**
 * Binds the activity's five views by id. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class Activity_WorldCamsSkylineWebView_ViewBinding implements Unbinder {
    private Activity_WorldCamsSkylineWebView target;

    @UiThread
    public Activity_WorldCamsSkylineWebView_ViewBinding(Activity_WorldCamsSkylineWebView target) {
        // Uses the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_WorldCamsSkylineWebView_ViewBinding(Activity_WorldCamsSkylineWebView target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_WorldCamsSkylineWebView target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they are not held after unbinding.
        target.webView = null;
        target.llBack = null;
        target.tvTime = null;
        target.tvTitle = null;
        target.llRefresh = null;
    }
}
