package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;

/**
 * Binds the single webView field from the webview id. The view must be a CustomFixedWebView or
 * binding throws.
 */
public class Activity_StargazeWebView_ViewBinding implements Unbinder {
  private Activity_StargazeWebView target;

  @UiThread
  public Activity_StargazeWebView_ViewBinding(Activity_StargazeWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_StargazeWebView_ViewBinding(Activity_StargazeWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_StargazeWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind fails fast.
    this.target = null;

    target.webView = null;
  }
}
