/*
 * Binds the report example screen's title bar, WebView and progress bar to the activity's fields,
 * and nulls them again in `unbind`. The one-argument constructor looks them up from the window's
 * decor view, so the content must be set first.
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

public class Activity_ReportExample_ViewBinding implements Unbinder {
  private Activity_ReportExample target;

  @UiThread
  public Activity_ReportExample_ViewBinding(Activity_ReportExample target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ReportExample_ViewBinding(Activity_ReportExample target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // mismatch fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ReportExample target = this.target;
    // `target` is nulled before the fields are cleared, so any later `unbind` call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
