/*
 * Binds a TrackerNameDialog to its layout. It assigns tvTitle, etTitle and tvSure on the dialog,
 * and sends debounced taps on tv_sure to onViewClicked. unbind nulls those fields, removes the
 * listener and throws if called again.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class TrackerNameDialog_ViewBinding implements Unbinder {
  private TrackerNameDialog target;

  private View sureView;

  @UiThread
  public TrackerNameDialog_ViewBinding(TrackerNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackerNameDialog_ViewBinding(final TrackerNameDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // tv_sure is looked up once and used both as the tvSure field and as the click source.
    // castView throws if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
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
    // The local copy keeps the dialog reachable, so its fields can be cleared after this.target is
    // nulled.
    TrackerNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTitle = null;
    target.tvSure = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
