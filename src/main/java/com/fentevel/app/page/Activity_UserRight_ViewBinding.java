/*
 * Binds the title bar and text view of Activity_UserRight from its layout and clears them on
 * unbind. There are no click bindings.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_UserRight_ViewBinding implements Unbinder {
  private Activity_UserRight target;

  @UiThread
  public Activity_UserRight_ViewBinding(Activity_UserRight target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserRight_ViewBinding(Activity_UserRight target, View source) {
    this.target = target;

    // The title bar type comes from a library. The view at R.id.titleBar must be that TitleBar
    // class, or the cast throws.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_UserRight target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textView = null;
  }
}
