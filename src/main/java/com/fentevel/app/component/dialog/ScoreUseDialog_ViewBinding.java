/*
 * Connects a points-confirmation dialog to its layout. It fills the dialog's quit, checkbox and
 * notice fields and sends the quit and sure clicks to onViewClicked. unbind clears those fields
 * and listeners, and a second call throws.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class ScoreUseDialog_ViewBinding implements Unbinder {
  private ScoreUseDialog target;

  private View tvQuitView;
  private View tvSureView;

  @UiThread
  public ScoreUseDialog_ViewBinding(ScoreUseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreUseDialog_ViewBinding(final ScoreUseDialog target, View source) {
    this.target = target;

    View view;
    // tv_quit is both a bound field and a click target, so one lookup serves both: the view is
    // cast into tvQuit and also kept in tvQuitView.
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox and notice are fields only; they get no click handling.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // tv_sure has no field in the dialog, so it is kept here only for listener removal.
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
    ScoreUseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuit = null;
    target.cb = null;
    target.tvNotice = null;

    // Detaching the listeners drops the views' references to the dialog through the click
    // callbacks.
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
