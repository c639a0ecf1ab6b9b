/*
 * Routes clicks for a TrackerNewDialog. Four required views (ll_look, ll_export, ll_delete and
 * iv_close) are found in the given root, and each gets a debouncing listener forwarding the tapped
 * view to the dialog's onViewClicked. Because no dialog fields are set, unbind just clears target,
 * detaches the four listeners and forgets the views. A second unbind throws.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class TrackerNewDialog_ViewBinding implements Unbinder {
  private TrackerNewDialog target;

  private View lookView;

  private View exportView;

  private View deleteView;

  private View closeView;

  @UiThread
  public TrackerNewDialog_ViewBinding(TrackerNewDialog target) {
    // Binding through the decor view needs the content view to be set first. Otherwise the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackerNewDialog_ViewBinding(final TrackerNewDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_look, "method 'onViewClicked'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export, "method 'onViewClicked'");
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checking target before clearing it makes unbind usable exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lookView.setOnClickListener(null);
    lookView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
