/*
 * Routes clicks for a TrackerDialog. The constructor looks up four required views in the given
 * root (ll_look, ll_export, ll_delete and iv_close) and gives each a debouncing listener that
 * calls the dialog's onViewClicked with the tapped view. No dialog fields are assigned, so unbind
 * only clears target, removes the four listeners and drops the view references. It throws if
 * called twice.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class TrackerDialog_ViewBinding implements Unbinder {
  private TrackerDialog target;

  private View lookView;

  private View exportView;

  private View deleteView;

  private View closeView;

  @UiThread
  public TrackerDialog_ViewBinding(TrackerDialog target) {
    // The decor view holds the dialog's content only after setContentView, and a missing id makes
    // findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackerDialog_ViewBinding(final TrackerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_look, "method 'onViewClicked'");
    lookView = view;
    // All four listeners call the same onViewClicked and pass the tapped view, so the handler
    // tells the views apart by id.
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
