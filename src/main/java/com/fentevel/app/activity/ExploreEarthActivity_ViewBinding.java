/*
 * Connects the explore activity's title bar and linkage view to their layout views, and clears
 * them again. The one-argument constructor searches the window's decor view. Each lookup throws if
 * the id is missing or the view has the wrong type.
 */
package com.fentevel.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kunminx.linkage.LinkageRecyclerView;
import com.fentevel.app.R;

public class ExploreEarthActivity_ViewBinding implements Unbinder {
  private ExploreEarthActivity target;

  @UiThread
  public ExploreEarthActivity_ViewBinding(ExploreEarthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreEarthActivity_ViewBinding(ExploreEarthActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.linkageRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'linkageRecyclerView'", LinkageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreEarthActivity target = this.target;
    // Once target has been set to null, a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linkageRecyclerView = null;
  }
}
