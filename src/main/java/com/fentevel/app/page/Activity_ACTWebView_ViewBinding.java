/*
 * Connects the three annotated view fields of Activity_ACTWebView to views in its layout, and
 * clears them on unbind. The one-argument constructor searches the window's decor view. If the
 * layout lacks one of these ids, findRequiredViewAsType throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomFixedWebView;

public class Activity_ACTWebView_ViewBinding implements Unbinder {
  private Activity_ACTWebView target;

  @UiThread
  public Activity_ACTWebView_ViewBinding(Activity_ACTWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ACTWebView_ViewBinding(Activity_ACTWebView target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CustomFixedWebView.class);
    target.rlActDesc = Utils.findRequiredViewAsType(source, R.id.rl_act_desc, "field 'rlActDesc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ACTWebView target = this.target;
    // Calling unbind a second time throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null drops the activity's references to its views.
    target.titleBar = null;
    target.webView = null;
    target.rlActDesc = null;
  }
}
