/*
 * Binds six views of the highway cams screen to the activity's fields and clears them again, using
 * ButterKnife's Unbinder pattern. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any root view passed in. The constructor fills the fields;
 * after that, `unbind` may run once.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fentevel.app.R;

public class Activity_HighwayCams_ViewBinding implements Unbinder {
  private Activity_HighwayCams target;

  @UiThread
  public Activity_HighwayCams_ViewBinding(Activity_HighwayCams target) {
    // The decor view is the window's root, so every bound id must already be in the inflated
    // content before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_HighwayCams_ViewBinding(Activity_HighwayCams target, View source) {
    this.target = target;

    // `findRequiredView` throws when the id is not found under `source`, so a layout without one
    // of these ids fails here rather than leaving a null field.
    target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvCams = Utils.findRequiredViewAsType(source, R.id.rv_cams, "field 'rvCams'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_HighwayCams target = this.target;
    // A null `target` marks bindings that were already cleared, so a second call to `unbind`
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.rvCams = null;
    target.pbLoading = null;
    target.tvEmpty = null;
  }
}
