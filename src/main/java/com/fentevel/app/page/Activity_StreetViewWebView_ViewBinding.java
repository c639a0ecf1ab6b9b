/*
 * Fills Activity_StreetViewWebView's webView and llBack fields from the layout and nulls them on
 * unbind. The one-argument constructor looks them up under the window's decor view. A missing id,
 * or a view of the wrong class, fails during construction.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;

public class Activity_StreetViewWebView_ViewBinding implements Unbinder {
  private Activity_StreetViewWebView target;

  @UiThread
  public Activity_StreetViewWebView_ViewBinding(Activity_StreetViewWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_StreetViewWebView_ViewBinding(Activity_StreetViewWebView target, View source) {
    this.target = target;

    // The "field 'webView'" text is used only in the error raised when R.id.webview is absent or
    // is not a CustomFixedWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_StreetViewWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llBack = null;
  }
}
