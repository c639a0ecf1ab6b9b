/*
 * Assigns Activity_ThreeDMap's webView, a CustomFixedWebView, and rl2d, a RelativeLayout, from the
 * layout, using the decor view when no source view is passed. The lookups require both ids to
 * exist with those types. unbind nulls target before the fields, so calling it twice throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;

public class Activity_ThreeDMap_ViewBinding implements Unbinder {
  private Activity_ThreeDMap target;

  @UiThread
  public Activity_ThreeDMap_ViewBinding(Activity_ThreeDMap target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ThreeDMap_ViewBinding(Activity_ThreeDMap target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
    target.rl2d = Utils.findRequiredViewAsType(source, R.id.rl_2d, "field 'rl2d'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ThreeDMap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rl2d = null;
  }
}
