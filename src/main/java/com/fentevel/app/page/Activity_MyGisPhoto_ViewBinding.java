/*
 * Binds Activity_MyGisPhoto's grid view, title bar and no_content container into its fields;
 * nothing here changes their visibility. Every lookup throws if its id is missing or the view is
 * of another type. unbind nulls the three fields once and throws on a repeat call.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_MyGisPhoto_ViewBinding implements Unbinder {
  private Activity_MyGisPhoto activity;

  @UiThread
  public Activity_MyGisPhoto_ViewBinding(Activity_MyGisPhoto activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MyGisPhoto target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.gridView = null;
    target.titleBar = null;
    target.noContent = null;
  }

  @UiThread
  public Activity_MyGisPhoto_ViewBinding(Activity_MyGisPhoto target, View source) {
    this.activity = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // noContent is typed as LinearLayout, so the no_content view must be one, or a subclass of
    // one, for the cast to succeed.
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }
}
