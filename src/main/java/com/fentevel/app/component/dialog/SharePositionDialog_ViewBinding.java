/*
 * Attaches click handling to the quit and sure buttons of the share-position dialog. Both buttons
 * are sent to the dialog's onViewClicked. The dialog keeps no view fields, so unbind only detaches
 * the two listeners, and it throws if called twice.
 */
package com.fentevel.app.component.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class SharePositionDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private SharePositionDialog target;

  private View tvQuitView;
  private View tvSureView;

  @UiThread
  public SharePositionDialog_ViewBinding(SharePositionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePositionDialog_ViewBinding(final SharePositionDialog target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    // The dialog has no bound fields, so only the marker and the listeners need resetting.
    target = null;

    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
