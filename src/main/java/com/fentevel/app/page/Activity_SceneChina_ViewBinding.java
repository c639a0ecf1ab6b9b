/*
 * Looks up the title bar and linkage list in an Activity_SceneChina layout and stores them in that
 * activity's fields, then nulls them again on unbind. Binding happens in the constructor, and
 * unbind can succeed only once per instance because the cleared activity reference marks a
 * finished unbind.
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

public class Activity_SceneChina_ViewBinding implements Unbinder {
  private Activity_SceneChina activity;

  @UiThread
  public Activity_SceneChina_ViewBinding(Activity_SceneChina activity) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    Activity_SceneChina activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.linkageRecyclerView = null;
  }

  @UiThread
  public Activity_SceneChina_ViewBinding(Activity_SceneChina activity, View source) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.linkageRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'linkageRecyclerView'", LinkageRecyclerView.class);
  }
}
