/*
 * A ButterKnife Unbinder that fills CompassChangeActivity's titleBar, mRecyclerView and
 * loadingView from the layout and sets them back to null on unbind.
 */
package com.fentevel.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;

public class CompassChangeActivity_ViewBinding implements Unbinder {
  private CompassChangeActivity target;

  @UiThread
  public CompassChangeActivity_ViewBinding(CompassChangeActivity target) {
    // With no explicit root, the views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompassChangeActivity_ViewBinding(CompassChangeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, using the quoted field
    // name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompassChangeActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.loadingView = null;
  }
}
