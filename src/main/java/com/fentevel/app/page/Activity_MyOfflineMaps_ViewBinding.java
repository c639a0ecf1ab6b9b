/*
 * Binds Activity_MyOfflineMaps's title bar, list view and no_content container into its fields; no
 * listeners are attached and no visibility changes are made here. The single-argument constructor
 * binds against the decor view, so it must run after the content view is set. unbind nulls the
 * three fields and throws if the binding was already cleared.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_MyOfflineMaps_ViewBinding implements Unbinder {
  private Activity_MyOfflineMaps activity;

  @UiThread
  public Activity_MyOfflineMaps_ViewBinding(Activity_MyOfflineMaps activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MyOfflineMaps target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titleBar = null;
    target.listview = null;
    target.noContent = null;
  }

  @UiThread
  public Activity_MyOfflineMaps_ViewBinding(Activity_MyOfflineMaps target, View source) {
    this.activity = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // As in Activity_MyGisPhoto_ViewBinding, the no_content view must be a LinearLayout here or
    // the required lookup throws.
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }
}
