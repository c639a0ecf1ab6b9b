/*
 * Binds SceneChinaActivity's title bar and linkage list by id, using the window's decor view when
 * only the activity is given. unbind clears both fields once, and a second call throws
 * IllegalStateException.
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

public class SceneChinaActivity_ViewBinding implements Unbinder {
  private SceneChinaActivity target;

  @UiThread
  public SceneChinaActivity_ViewBinding(SceneChinaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneChinaActivity_ViewBinding(SceneChinaActivity target, View source) {
    this.target = target;

    // Either view missing or of the wrong type throws during binding, with the message naming the
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.linkageRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'linkageRecyclerView'", LinkageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneChinaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linkageRecyclerView = null;
  }
}
