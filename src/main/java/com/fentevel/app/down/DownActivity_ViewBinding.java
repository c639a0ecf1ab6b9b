/*
 * Binds DownActivity's download button and progress bar from a root view. Clicks on the button
 * reach target.onViewClicked through a debouncing listener. unbind clears both fields and the
 * click listener, and a second unbind throws IllegalStateException.
 */
package com.fentevel.app.down;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class DownActivity_ViewBinding implements Unbinder {
  private DownActivity target;

  private View btnDownClickView;

  @UiThread
  public DownActivity_ViewBinding(DownActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownActivity_ViewBinding(final DownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, when R.id.btn_down is not
    // found under source.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", Button.class);
    // Kept only so unbind can detach the click listener later.
    btnDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pbDown = Utils.findRequiredViewAsType(source, R.id.pb_down, "field 'pbDown'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownActivity target = this.target;
    // The null target marks bindings that were already cleared, which makes a repeated unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDown = null;
    target.pbDown = null;

    btnDownClickView.setOnClickListener(null);
    btnDownClickView = null;
  }
}
