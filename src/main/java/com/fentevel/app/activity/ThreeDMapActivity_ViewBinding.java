/*
 * Binds the 3D map screen's web view and its 2D switch button into a ThreeDMapActivity. The
 * activity itself attaches the button's click listener in addListener, so unbind only clears the
 * two fields.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;
import com.fentevel.app.component.view.LollipopFixedWebView;

public class ThreeDMapActivity_ViewBinding implements Unbinder {
  private ThreeDMapActivity target;

  @UiThread
  public ThreeDMapActivity_ViewBinding(ThreeDMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeDMapActivity_ViewBinding(ThreeDMapActivity target, View source) {
    this.target = target;

    // The web view must be a LollipopFixedWebView, because ThreeDMapActivity calls
    // evaluateJavascript and loadUrl on this field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.rl2d = Utils.findRequiredViewAsType(source, R.id.rl_2d, "field 'rl2d'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeDMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's webView field lets its onPageFinished callback see that the binding
    // is gone and skip the JavaScript call.
    this.target = null;

    target.webView = null;
    target.rl2d = null;
  }
}
