/*
 * Binds the name-edit dialog's title field and confirm button from a root view, routes confirm
 * clicks to the dialog's onViewClicked through a debouncing listener, and undoes both on unbind.
 * The views must already be inflated when a constructor runs, and unbind may run only once.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class LableModifyNameDialog_ViewBinding implements Unbinder {
  private LableModifyNameDialog target;

  /**
   * Kept so unbind can still detach the click listener after the dialog's own field has been
   * nulled.
   */
  private View tvSureView;

  @UiThread
  public LableModifyNameDialog_ViewBinding(LableModifyNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LableModifyNameDialog_ViewBinding(final LableModifyNameDialog target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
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
    LableModifyNameDialog target = this.target;
    // A second unbind call fails here rather than dereferencing the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
