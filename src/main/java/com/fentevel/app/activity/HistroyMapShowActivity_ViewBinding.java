/*
 * Connects HistroyMapShowActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, assigns it to the activity, and attaches debouncing click
 * listeners to the three buttons, all of which forward to onViewClicked. The button views are kept
 * so that unbind can detach their listeners later. unbind clears every bound field and listener
 * and may be called only once.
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

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

import org.osmdroid.views.MapView;

public class HistroyMapShowActivity_ViewBinding implements Unbinder {
  private HistroyMapShowActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View cengjiClickView;

  private View zoomOutClickView;

  private View zoomInClickView;

  @UiThread
  public HistroyMapShowActivity_ViewBinding(HistroyMapShowActivity target) {
    // When no root is given, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistroyMapShowActivity_ViewBinding(final HistroyMapShowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rl_cengji, "field 'rlCengji' and method 'onViewClicked'");
    target.rlCengji = Utils.castView(view, R.id.rl_cengji, "field 'rlCengji'", RelativeLayout.class);
    cengjiClickView = view;
    // A debouncing listener ignores clicks that arrive right after one has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zoom_out, "field 'rlZoomOut' and method 'onViewClicked'");
    target.rlZoomOut = Utils.castView(view, R.id.rl_zoom_out, "field 'rlZoomOut'", RelativeLayout.class);
    zoomOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZoomLevel = Utils.findRequiredViewAsType(source, R.id.tv_zoom_level, "field 'tvZoomLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zoom_in, "field 'rlZoomIn' and method 'onViewClicked'");
    target.rlZoomIn = Utils.castView(view, R.id.rl_zoom_in, "field 'rlZoomIn'", RelativeLayout.class);
    zoomInClickView = view;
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
    HistroyMapShowActivity target = this.target;
    // Rejects a second unbind, because the fields and click views have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.osmMapView = null;
    target.rlCengji = null;
    target.rlZoomOut = null;
    target.tvZoomLevel = null;
    target.rlZoomIn = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity.
    cengjiClickView.setOnClickListener(null);
    cengjiClickView = null;
    zoomOutClickView.setOnClickListener(null);
    zoomOutClickView = null;
    zoomInClickView.setOnClickListener(null);
    zoomInClickView = null;
  }
}
