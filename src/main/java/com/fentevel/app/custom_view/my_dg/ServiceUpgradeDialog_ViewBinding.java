/*
 * Connects ServiceUpgradeDialog's tvMessage field and confirm click to its layout, then releases
 * them on unbind. The constructor finds tv_message as a TextView and wires tv_confirm to
 * onConfirm. It keeps that view so unbind can remove the listener. unbind clears both references
 * and may run only once.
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

public class ServiceUpgradeDialog_ViewBinding implements Unbinder {
  private ServiceUpgradeDialog target;

  private View viewConfirm;

  @UiThread
  public ServiceUpgradeDialog_ViewBinding(ServiceUpgradeDialog target) {
    // Looks views up in the window's decor view, so ButterKnife.bind in onCreate must come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceUpgradeDialog_ViewBinding(final ServiceUpgradeDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    viewConfirm = view;
    // Quick repeated taps are filtered out before they reach onConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceUpgradeDialog target = this.target;
    // Calling unbind a second time throws here rather than failing on the already-nulled confirm
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
