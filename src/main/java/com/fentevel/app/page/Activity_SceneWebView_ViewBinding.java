/*
 * Binds the web view and title bar of an Activity_SceneWebView into its fields in the constructor
 * and nulls them in unbind, which can succeed only once per instance because the nulled activity
 * reference makes a repeat call throw.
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

public class Activity_SceneWebView_ViewBinding implements Unbinder {
  private Activity_SceneWebView activity;

  @UiThread
  public Activity_SceneWebView_ViewBinding(Activity_SceneWebView activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    Activity_SceneWebView activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.webView = null;
    activity.titleBar = null;
  }

  @UiThread
  public Activity_SceneWebView_ViewBinding(Activity_SceneWebView activity, View source) {
    this.activity = activity;

    // A missing webview id or a view of another type fails here with the quoted field description
    // instead of leaving webView null.
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }
}
