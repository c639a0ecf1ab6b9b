/*
 * Connects UploadActivity's two upload buttons to its fields and sends their clicks to
 * onViewClicked through debouncing listeners. The one-argument constructor uses the window's decor
 * view as the source. The two-argument constructor looks up each id in that source, requires it to
 * exist, casts it to Button, and keeps the view so unbind can detach it. unbind nulls the activity
 * fields and removes both listeners, and a second call throws.
 */
package com.fentevel.app.upload;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  private View btnUp1View;
  private View btnUp2View;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_up1, "field 'btnUp1' and method 'onViewClicked'");
    target.btnUp1 = Utils.castView(view, R.id.btn_up1, "field 'btnUp1'", Button.class);
    btnUp1View = view;
    // The debouncing listener ignores rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up2, "field 'btnUp2' and method 'onViewClicked'");
    target.btnUp2 = Utils.castView(view, R.id.btn_up2, "field 'btnUp2'", Button.class);
    btnUp2View = view;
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
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.btnUp1 = null;
    target.btnUp2 = null;

    // The anonymous listeners capture the activity, so removing them stops the buttons from
    // keeping it reachable after unbind.
    btnUp1View.setOnClickListener(null);
    btnUp1View = null;
    btnUp2View.setOnClickListener(null);
    btnUp2View = null;
  }
}
