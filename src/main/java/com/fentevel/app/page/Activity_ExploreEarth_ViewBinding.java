/*
 * Stores an Activity_ExploreEarth's title bar and LinkageRecyclerView (id lrv) on the activity,
 * with no listeners. The constructor's lookups throw if a view is missing or of another class;
 * unbind() clears both fields once and throws on a repeat call.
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

public class Activity_ExploreEarth_ViewBinding implements Unbinder {
  private Activity_ExploreEarth target;

  /**
   * Looks views up under the decor view, so call it only after the content view is set.
   */
  @UiThread
  public Activity_ExploreEarth_ViewBinding(Activity_ExploreEarth target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ExploreEarth_ViewBinding(Activity_ExploreEarth target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.linkageRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'linkageRecyclerView'", LinkageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ExploreEarth target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linkageRecyclerView = null;
  }
}
