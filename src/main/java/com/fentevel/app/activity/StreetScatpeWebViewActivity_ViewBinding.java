/*
 * Binds the street view web screen's title bar and web view into a StreetScatpeWebViewActivity,
 * and clears both fields again on unbind. No click listeners are attached.
 */
package com.fentevel.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.component.view.LollipopFixedWebView;

public class StreetScatpeWebViewActivity_ViewBinding implements Unbinder {
  private StreetScatpeWebViewActivity target;

  @UiThread
  public StreetScatpeWebViewActivity_ViewBinding(StreetScatpeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreetScatpeWebViewActivity_ViewBinding(StreetScatpeWebViewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The view with id webview must be a LollipopFixedWebView or a subclass, or the typed lookup
    // throws instead of returning it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetScatpeWebViewActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than silently null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
  }
}
