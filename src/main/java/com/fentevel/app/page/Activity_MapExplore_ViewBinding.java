/*
 * Binds Activity_MapExplore's title bar and LinkageRecyclerView into its fields, with no listeners
 * attached. Both lookups are required, so the layout must contain both ids with matching types or
 * construction throws. unbind nulls both fields and refuses a second call with
 * IllegalStateException.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kunminx.linkage.LinkageRecyclerView;
import com.fentevel.app.R;

public class Activity_MapExplore_ViewBinding implements Unbinder {
  private Activity_MapExplore activity;

  @UiThread
  public Activity_MapExplore_ViewBinding(Activity_MapExplore activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MapExplore target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titleBar = null;
    target.mLinkageRecyclerView = null;
  }

  @UiThread
  public Activity_MapExplore_ViewBinding(Activity_MapExplore target, View source) {
    this.activity = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The field name and the id lrv differ; the quoted field string is what appears in the
    // lookup's error message.
    target.mLinkageRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'mLinkageRecyclerView'", LinkageRecyclerView.class);
  }
}
