/*
 * Binds the single AHBottomNavigation view of Activity_Main into its bottomNavigation field; by
 * default the view is looked up from the window's decor view. The lookup is required and throws if
 * the view is missing or is not that type. unbind nulls the field once and throws on any later
 * call.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.R;

public class Activity_Main_ViewBinding implements Unbinder {
  private Activity_Main activity;

  @UiThread
  public Activity_Main_ViewBinding(Activity_Main activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Main target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.bottomNavigation = null;
  }

  @UiThread
  public Activity_Main_ViewBinding(Activity_Main target, View source) {
    this.activity = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }
}
