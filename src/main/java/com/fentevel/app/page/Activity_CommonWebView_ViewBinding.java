/*
 * Binds Activity_CommonWebView's web view and back container from a source view into its fields,
 * and clears them on unbind.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;

public final class Activity_CommonWebView_ViewBinding implements Unbinder {
  private Activity_CommonWebView target;

  @UiThread
  public Activity_CommonWebView_ViewBinding(Activity_CommonWebView target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CommonWebView_ViewBinding(Activity_CommonWebView target, View source) {
    this.target = target;

    // Optional lookup: a missing id leaves the field null rather than throwing.
    target.webView = Utils.findOptionalViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
    target.llBack = Utils.findOptionalViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_CommonWebView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llBack = null;
  }
}
