/*
 * Binds the JzvdStd video player view into Activity_VideoPlay and nulls that field on unbind. A
 * second unbind throws.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.fentevel.app.R;

public class Activity_VideoPlay_ViewBinding implements Unbinder {
  private Activity_VideoPlay target;

  @UiThread
  public Activity_VideoPlay_ViewBinding(Activity_VideoPlay target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_VideoPlay_ViewBinding(Activity_VideoPlay target, View source) {
    this.target = target;

    // The view at R.id.jz_video must be a JzvdStd, or an exception naming jzvdStd is thrown. No
    // click handling is attached.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzvdStd'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_VideoPlay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
  }
}
