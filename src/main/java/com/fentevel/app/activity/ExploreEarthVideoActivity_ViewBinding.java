/*
 * Connects the video activity's list, title bar and refresh view to their layout views, and clears
 * them again. The one-argument constructor searches the window's decor view, while the other
 * searches any given root. Each lookup throws if the id is missing or the view has another type.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class ExploreEarthVideoActivity_ViewBinding implements Unbinder {
  private ExploreEarthVideoActivity target;

  @UiThread
  public ExploreEarthVideoActivity_ViewBinding(ExploreEarthVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreEarthVideoActivity_ViewBinding(ExploreEarthVideoActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreEarthVideoActivity target = this.target;
    // A second unbind finds target already null and throws, so the three fields can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.XRefreshView = null;
  }
}
