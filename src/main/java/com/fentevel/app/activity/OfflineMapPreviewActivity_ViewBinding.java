/*
 * Connects an OfflineMapPreviewActivity to its layout. The constructor finds the title bar, map
 * view, zoom-level label and the two zoom buttons in a root view, stores them in the activity's
 * fields, and routes clicks on both buttons to the activity's onViewClicked. The two clickable
 * views are also kept here so unbind can detach their listeners. unbind can run only once, and
 * afterwards the activity's view fields are null.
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

public class OfflineMapPreviewActivity_ViewBinding implements Unbinder {
  private OfflineMapPreviewActivity target;

  private View rlZoomOutView;

  private View rlZoomInView;

  @UiThread
  public OfflineMapPreviewActivity_ViewBinding(OfflineMapPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineMapPreviewActivity_ViewBinding(final OfflineMapPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
    target.tvZoomLevel = Utils.findRequiredViewAsType(source, R.id.tv_zoom_level, "field 'tvZoomLevel'", TextView.class);
    // Both zoom buttons call the same onViewClicked, which has to tell them apart by the clicked
    // view's id. The debouncing wrapper ignores a second tap that arrives before the first has
    // been dispatched.
    view = Utils.findRequiredView(source, R.id.rl_zoom_out, "field 'rlZoomOut' and method 'onViewClicked'");
    target.rlZoomOut = Utils.castView(view, R.id.rl_zoom_out, "field 'rlZoomOut'", RelativeLayout.class);
    rlZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zoom_in, "field 'rlZoomIn' and method 'onViewClicked'");
    target.rlZoomIn = Utils.castView(view, R.id.rl_zoom_in, "field 'rlZoomIn'", RelativeLayout.class);
    rlZoomInView = view;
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
    OfflineMapPreviewActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.osmMapView = null;
    target.tvZoomLevel = null;
    target.rlZoomOut = null;
    target.rlZoomIn = null;

    // Clearing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer hold it.
    rlZoomOutView.setOnClickListener(null);
    rlZoomOutView = null;
    rlZoomInView.setOnClickListener(null);
    rlZoomInView = null;
  }
}
