/*
 * Binds the web camera screen's title bar, WebView, progress bar and loading animation from a root
 * view into the activity's fields. unbind nulls them all and may run only once. It does not
 * destroy the WebView; the activity's onDestroy does that.
 */
package com.fentevel.app.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.EarthLoadingView;

public class Activity_WorldCamsSkylineX5WebView_ViewBinding implements Unbinder {
    private Activity_WorldCamsSkylineX5WebView target;

    @UiThread
    public Activity_WorldCamsSkylineX5WebView_ViewBinding(Activity_WorldCamsSkylineX5WebView activity_WorldCamsSkylineX5WebView) {
        // Binding against the decor view means the layout must already be set. Each required
        // lookup throws, naming the field, if its id is absent or the view has another type.
        this(activity_WorldCamsSkylineX5WebView, activity_WorldCamsSkylineX5WebView.getWindow().getDecorView());
    }

    @UiThread
    public Activity_WorldCamsSkylineX5WebView_ViewBinding(Activity_WorldCamsSkylineX5WebView activity_WorldCamsSkylineX5WebView, View view) {
        this.target = activity_WorldCamsSkylineX5WebView;
        activity_WorldCamsSkylineX5WebView.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        activity_WorldCamsSkylineX5WebView.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        activity_WorldCamsSkylineX5WebView.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        activity_WorldCamsSkylineX5WebView.loadingView = Utils.findRequiredViewAsType(view, R.id.earthLoading, "field 'loadingView'", EarthLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_WorldCamsSkylineX5WebView activity_WorldCamsSkylineX5WebView = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (activity_WorldCamsSkylineX5WebView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity_WorldCamsSkylineX5WebView.titleBar = null;
        activity_WorldCamsSkylineX5WebView.webView = null;
        activity_WorldCamsSkylineX5WebView.progressBar = null;
        activity_WorldCamsSkylineX5WebView.loadingView = null;
    }
}
