/*
 * Fills in the map activity's fields by ID: the back area, an osmdroid MapView, a RecyclerView, a
 * "more" text and a bottom layout. The one-argument constructor searches from the window's decor
 * view. Each lookup throws if its view is missing or of another type. unbind nulls all five fields
 * and refuses a second call.
 */
package com.fentevel.app.page;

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

public class Activity_OMapView_ViewBinding implements Unbinder {
  private Activity_OMapView target;

  @UiThread
  public Activity_OMapView_ViewBinding(Activity_OMapView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_OMapView_ViewBinding(Activity_OMapView target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The field must be the osmdroid MapView type, because findRequiredViewAsType checks the class
    // of the view it finds.
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
    target.customRecycleView = Utils.findRequiredViewAsType(source, R.id.custom_recycleview, "field 'customRecycleView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_OMapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind hits the check above.
    this.target = null;

    target.llBack = null;
    target.osmMapView = null;
    target.customRecycleView = null;
    target.tvMore = null;
    target.rlBottom = null;
  }
}
