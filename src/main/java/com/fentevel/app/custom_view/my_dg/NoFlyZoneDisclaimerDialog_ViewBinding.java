/*
 * Connects NoFlyZoneDisclaimerDialog's field and click handling to its layout's views, and
 * releases them later. The constructor fills tvDesc and gives each of the three clickable views a
 * listener that forwards to onViewClicked. It keeps those views so unbind can detach their
 * listeners. unbind clears the dialog's field and these references, and it may run only once.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class NoFlyZoneDisclaimerDialog_ViewBinding implements Unbinder {
  private NoFlyZoneDisclaimerDialog target;

  private View viewClose;

  private View viewUom;

  private View viewSure;

  /**
   * Uses the dialog window's decor view as the lookup root, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public NoFlyZoneDisclaimerDialog_ViewBinding(NoFlyZoneDisclaimerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoFlyZoneDisclaimerDialog_ViewBinding(final NoFlyZoneDisclaimerDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView, naming the field in the error message.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_no_fly_disclaimer_close, "method 'onViewClicked'");
    viewClose = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uom, "method 'onViewClicked'");
    viewUom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewSure = view;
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
    NoFlyZoneDisclaimerDialog target = this.target;
    // A second unbind fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewUom.setOnClickListener(null);
    viewUom = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
