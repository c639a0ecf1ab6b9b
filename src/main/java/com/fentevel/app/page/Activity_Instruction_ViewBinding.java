/*
 * Finds the instruction screen's title bar and its custom web view and stores them in the
 * activity's fields, then clears them on unbind. There are no click handlers, so unbinding only
 * needs to null the two fields.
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

public class Activity_Instruction_ViewBinding implements Unbinder {
  private Activity_Instruction activity;

  @UiThread
  public Activity_Instruction_ViewBinding(Activity_Instruction activity) {
    // The decor view holds the whole window, so this only works after the content view has been
    // set; otherwise the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Instruction_ViewBinding(Activity_Instruction activity, View source) {
    this.activity = activity;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", CustomFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Instruction activity = this.activity;
    // A second unbind reaches this throw because the reference is cleared on the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.titleBar = null;
    activity.mWebView = null;
  }
}
