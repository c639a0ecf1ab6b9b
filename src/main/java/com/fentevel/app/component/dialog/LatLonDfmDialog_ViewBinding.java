/*
 * Binds the DFM picker dialog's quit and confirm buttons and its value and title texts from a root
 * view, sending both button clicks to the dialog's onViewClicked through debouncing listeners.
 * unbind nulls the four fields, then detaches the listeners of the two saved buttons, and throws
 * if called again.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class LatLonDfmDialog_ViewBinding implements Unbinder {
  private LatLonDfmDialog target;

  /**
   * The two clickable views are kept here because unbind clears the dialog's fields before
   * removing their listeners.
   */
  private View tvQuitView;
  private View tvSureView;

  @UiThread
  public LatLonDfmDialog_ViewBinding(LatLonDfmDialog target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatLonDfmDialog_ViewBinding(final LatLonDfmDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The value and title texts get no listener, so no view is saved for them.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatLonDfmDialog target = this.target;
    // The target is nulled next, so this check is what stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuit = null;
    target.tvSure = null;
    target.tvValue = null;
    target.tvTitle = null;

    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
