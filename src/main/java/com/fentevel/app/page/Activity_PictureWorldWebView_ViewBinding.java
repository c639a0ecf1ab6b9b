/*
 * Fills in the web page activity's CustomFixedWebView and title bar by ID, searching from the
 * window's decor view by default. unbind nulls both fields. A second unbind throws because the
 * target is already gone.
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

public class Activity_PictureWorldWebView_ViewBinding implements Unbinder {
  private Activity_PictureWorldWebView target;

  @UiThread
  public Activity_PictureWorldWebView_ViewBinding(Activity_PictureWorldWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PictureWorldWebView_ViewBinding(Activity_PictureWorldWebView target,
      View source) {
    this.target = target;

    // The view with the ID webview must be a CustomFixedWebView, or the type-checked lookup
    // throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_PictureWorldWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleBar = null;
  }
}
