/*
 * Binds OverallSceneActivity's titleBar and linkageRecyclerView fields to their views by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole decor
 * view.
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

public class OverallSceneActivity_ViewBinding implements Unbinder {
  private OverallSceneActivity target;

  @UiThread
  public OverallSceneActivity_ViewBinding(OverallSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverallSceneActivity_ViewBinding(OverallSceneActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.linkageRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'linkageRecyclerView'", LinkageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverallSceneActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linkageRecyclerView = null;
  }
}
