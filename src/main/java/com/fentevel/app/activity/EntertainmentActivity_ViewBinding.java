/*
 * Connects EntertainmentActivity's four view fields to views found by id under a root view. Clicks
 * on both zoom containers go to the activity's onViewClicked, which tells them apart by view id.
 * The two clickable views are kept in their own fields so that unbind can remove their click
 * listeners after clearing the activity's fields.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

import org.osmdroid.views.MapView;

public class EntertainmentActivity_ViewBinding implements Unbinder {
  private EntertainmentActivity target;

  /**
   * Held only so that unbind can detach the click listener from the zoom-out container.
   */
  private View view1959;

  /**
   * Plays the same role for the zoom-in container.
   */
  private View view1958;

  @UiThread
  public EntertainmentActivity_ViewBinding(EntertainmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentActivity_ViewBinding(final EntertainmentActivity target, View source) {
    this.target = target;

    View view;
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rl_zoom_out, "field 'rlZoomOut' and method 'onViewClicked'");
    target.rlZoomOut = Utils.castView(view, R.id.rl_zoom_out, "field 'rlZoomOut'", RelativeLayout.class);
    view1959 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZoomLevel = Utils.findRequiredViewAsType(source, R.id.tv_zoom_level, "field 'tvZoomLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zoom_in, "field 'rlZoomIn' and method 'onViewClicked'");
    target.rlZoomIn = Utils.castView(view, R.id.rl_zoom_in, "field 'rlZoomIn'", RelativeLayout.class);
    view1958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.osmMapView = null;
    target.rlZoomOut = null;
    target.tvZoomLevel = null;
    target.rlZoomIn = null;

    view1959.setOnClickListener(null);
    view1959 = null;
    view1958.setOnClickListener(null);
    view1958 = null;
  }
}
