package com.fentevel.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds HotSceneActivity's title bar, recycler view and tag flow layout by looking up each
 * required view by id in a root view and casting it to the field's type. A missing or wrongly
 * typed view fails at bind time, and the error names the field. There are no listeners, so unbind
 * only nulls the three fields and the stored target; a second call throws IllegalStateException.
 */
public class HotSceneActivity_ViewBinding implements Unbinder {
  private HotSceneActivity target;

  @UiThread
  public HotSceneActivity_ViewBinding(HotSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSceneActivity_ViewBinding(HotSceneActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_area_select, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.tagFlowLayout = null;
  }
}
