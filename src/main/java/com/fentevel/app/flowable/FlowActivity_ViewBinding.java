/*
 * ButterKnife binder for FlowActivity. The constructor finds the button and text view under the
 * given root, stores them on the activity and attaches a debounced click listener that calls
 * onViewClicked. unbind clears those fields and detaches the listener.
 */
package com.fentevel.app.flowable;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class FlowActivity_ViewBinding implements Unbinder {
  private FlowActivity target;

  private View view7f080095;

  @UiThread
  public FlowActivity_ViewBinding(FlowActivity target) {
    // Searches from the window's decor view, so the required views must already be in the
    // activity's layout or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowActivity_ViewBinding(final FlowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_getdata, "field 'btnGetdata' and method 'onViewClicked'");
    target.btnGetdata = Utils.castView(view, R.id.btn_getdata, "field 'btnGetdata'", Button.class);
    // Kept so that unbind can remove the click listener from the same view.
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvJson = Utils.findRequiredViewAsType(source, R.id.tv_json, "field 'tvJson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetdata = null;
    target.tvJson = null;

    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}
