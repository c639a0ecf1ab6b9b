/*
 * Connects the discovery activity's title bar, left list and right grid to their layout views, and
 * clears them again. The one-argument constructor searches the window's decor view, while the
 * other searches any given root. Each lookup throws if the id is missing or the view has another
 * type.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class EarthDiscoveryActivity_ViewBinding implements Unbinder {
  private EarthDiscoveryActivity target;

  @UiThread
  public EarthDiscoveryActivity_ViewBinding(EarthDiscoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarthDiscoveryActivity_ViewBinding(EarthDiscoveryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listviewLeft = Utils.findRequiredViewAsType(source, R.id.listview_left, "field 'listviewLeft'", ListView.class);
    target.gridviewRight = Utils.findRequiredViewAsType(source, R.id.gridview_right, "field 'gridviewRight'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarthDiscoveryActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listviewLeft = null;
    target.gridviewRight = null;
  }
}
