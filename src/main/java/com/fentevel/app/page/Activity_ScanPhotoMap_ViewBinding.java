/*
 * Binds the title bar and the scanner container of Activity_ScanPhotoMap from a root view into the
 * activity's fields, with no click listeners. unbind nulls both fields and throws if called a
 * second time.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_ScanPhotoMap_ViewBinding implements Unbinder {
  private Activity_ScanPhotoMap target;

  @UiThread
  public Activity_ScanPhotoMap_ViewBinding(Activity_ScanPhotoMap target) {
    // The decor view is the search root, so both ids must be inside the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ScanPhotoMap_ViewBinding(Activity_ScanPhotoMap target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // initView later replaces the contents of this same container with the CaptureFragment, so the
    // layout must provide it or binding throws first.
    target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ScanPhotoMap target = this.target;
    // target being null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.flMyContainer = null;
  }
}
