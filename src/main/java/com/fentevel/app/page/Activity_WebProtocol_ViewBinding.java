/*
 * Binds the protocol screen's title bar and custom web view from a root view into the activity's
 * fields. unbind clears both fields again and may run only once.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;

public class Activity_WebProtocol_ViewBinding implements Unbinder {
    private Activity_WebProtocol target;

    @UiThread
    public Activity_WebProtocol_ViewBinding(Activity_WebProtocol activity_WebProtocol) {
        this(activity_WebProtocol, activity_WebProtocol.getWindow().getDecorView());
    }

    @UiThread
    public Activity_WebProtocol_ViewBinding(Activity_WebProtocol activity_WebProtocol, View view) {
        this.target = activity_WebProtocol;
        activity_WebProtocol.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        activity_WebProtocol.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", CustomFixedWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_WebProtocol activity_WebProtocol = this.target;
        // Calling unbind a second time throws, because target is null after the first call.
        if (activity_WebProtocol == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity_WebProtocol.titleBar = null;
        activity_WebProtocol.mWebView = null;
    }
}
