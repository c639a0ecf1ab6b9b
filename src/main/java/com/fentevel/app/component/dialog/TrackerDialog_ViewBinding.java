/*
 * Routes clicks on the four tracker-action views (look, export, delete, close) to the dialog's
 * single onViewClicked, which chooses the action by view id. The dialog keeps no view fields, so
 * unbind only detaches the four listeners and throws on a repeated call.
 */
package com.fentevel.app.component.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class TrackerDialog_ViewBinding implements Unbinder {
  private TrackerDialog target;

  /**
   * None of these views has a field in the dialog; the references exist only so that unbind can
   * clear the listeners.
   */
  private View llLookView;
  private View llExportView;
  private View llDeleteView;
  private View ivCloseView;

  @UiThread
  public TrackerDialog_ViewBinding(TrackerDialog target) {
    // The decor view is the lookup root, so the dialog's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackerDialog_ViewBinding(final TrackerDialog target, View source) {
    this.target = target;

    View view;
    // Each of the four lookups throws if its id is missing from the layout, and each uses a
    // debouncing listener so that rapid repeat taps are filtered.
    view = Utils.findRequiredView(source, R.id.ll_look, "method 'onViewClicked'");
    llLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export, "method 'onViewClicked'");
    llExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    // target marks whether the binding is still active; clearing it makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llLookView.setOnClickListener(null);
    llLookView = null;
    llExportView.setOnClickListener(null);
    llExportView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
