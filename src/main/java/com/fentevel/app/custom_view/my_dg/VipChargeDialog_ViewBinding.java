/*
 * Binds a VipChargeDialog to its layout. tv_quit and tv_sure are stored as TextView fields and
 * given debouncing listeners that forward the tapped view to onViewClicked. tv_title is only
 * stored. unbind nulls the three fields, detaches both listeners and throws if already cleared.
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

public class VipChargeDialog_ViewBinding implements Unbinder {
  private VipChargeDialog target;

  private View quitView;

  private View sureView;

  @UiThread
  public VipChargeDialog_ViewBinding(VipChargeDialog target) {
    // The decor view is searched, so setContentView must run before ButterKnife.bind, or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipChargeDialog_ViewBinding(final VipChargeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_title is bound without a listener, so taps on it never reach onViewClicked.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChargeDialog target = this.target;
    // Clearing target right after the check lets unbind succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuit = null;
    target.tvSure = null;
    target.tvTitle = null;

    quitView.setOnClickListener(null);
    quitView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
