/*
 * Connects ConvertVipDialog to its layout. The notice TextView is only assigned to its field. The
 * quit and confirm views are assigned and also given debouncing listeners that forward to
 * onViewClicked. unbind nulls the three fields and removes both listeners.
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

public class ConvertVipDialog_ViewBinding implements Unbinder {
  private ConvertVipDialog target;

  private View tvQuitView;

  private View tvSureView;

  @UiThread
  public ConvertVipDialog_ViewBinding(ConvertVipDialog target) {
    // Binding against the decor view finds ids anywhere in the dialog window, once its content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertVipDialog_ViewBinding(final ConvertVipDialog target, View source) {
    this.target = target;

    View view;
    // The notice has no click handler, so it is found and cast in one step and not kept for
    // unbind.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    // Debounced, so a burst of taps on quit produces only one onCancel.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertVipDialog target = this.target;
    // Clearing target first makes any second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.tvQuit = null;
    target.tvSure = null;

    // Removing the listeners breaks the link from the views back to the dialog through the
    // anonymous classes.
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
