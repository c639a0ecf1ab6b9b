/*
 * Fills the activity's webView and titleBar fields from views looked up by id under a root view,
 * which is the window's decor view when none is given. A missing or wrongly typed view makes the
 * lookup throw. unbind clears the stored target first, so a second unbind call throws
 * IllegalStateException instead of silently passing.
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

public class Activity_FlyPictureWebView_ViewBinding implements Unbinder {
    private Activity_FlyPictureWebView target;

    @UiThread
    public Activity_FlyPictureWebView_ViewBinding(Activity_FlyPictureWebView target) {
        // The decor view holds the content only after setContentView, so binding has to happen
        // after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_FlyPictureWebView_ViewBinding(Activity_FlyPictureWebView target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_FlyPictureWebView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleBar = null;
    }
}
