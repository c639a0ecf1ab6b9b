/*
 * Looks up the title bar, WebView and progress bar by id and assigns them to the activity's
 * fields. unbind nulls them again, and a second unbind throws.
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

public class Activity_HighwayCamWebView_ViewBinding implements Unbinder {
  private Activity_HighwayCamWebView target;

  @UiThread
  public Activity_HighwayCamWebView_ViewBinding(Activity_HighwayCamWebView target) {
    // Uses the window's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_HighwayCamWebView_ViewBinding(Activity_HighwayCamWebView target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_HighwayCamWebView target = this.target;
    // The target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
