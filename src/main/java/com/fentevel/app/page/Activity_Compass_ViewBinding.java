/*
 * Assigns the only bound field of Activity_Compass, its title bar, from a layout tree and clears
 * it again in unbind, which may be called once.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_Compass_ViewBinding implements Unbinder {
  private Activity_Compass target;

  @UiThread
  public Activity_Compass_ViewBinding(Activity_Compass target) {
    // Uses the decor view as the search root, so the content view must already be set or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Compass_ViewBinding(Activity_Compass target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Compass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
