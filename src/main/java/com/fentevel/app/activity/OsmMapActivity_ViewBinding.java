/*
 * Connects an OsmMapActivity to its layout. It finds the back area, map view, recommendation list,
 * "more" label and bottom panel in a root view and assigns them to the activity's fields. No click
 * handlers are attached here; the activity sets its own in addListener. unbind nulls those fields
 * and may be called only once.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;

import org.osmdroid.views.MapView;

public class OsmMapActivity_ViewBinding implements Unbinder {
  private OsmMapActivity target;

  @UiThread
  public OsmMapActivity_ViewBinding(OsmMapActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OsmMapActivity_ViewBinding(OsmMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
    target.customRecycleView = Utils.findRequiredViewAsType(source, R.id.custom_recycleview, "field 'customRecycleView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OsmMapActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.osmMapView = null;
    target.customRecycleView = null;
    target.tvMore = null;
    target.rlBottom = null;
  }
}
