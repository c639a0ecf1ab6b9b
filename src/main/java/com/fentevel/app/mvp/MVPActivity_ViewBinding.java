/*
 * Connects an MVPActivity's data button and JSON text view to its fields using Butter Knife's
 * Unbinder contract. The constructor finds the required views under a root view, stores them on
 * the activity, and sends debounced button clicks to onViewClicked. unbind clears those fields and
 * removes the click listener. It must run at most once, since a second call finds target already
 * null and throws IllegalStateException.
 */
package com.fentevel.app.mvp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class MVPActivity_ViewBinding implements Unbinder {
  private MVPActivity target;

  private View btnGetdataView;

  @UiThread
  public MVPActivity_ViewBinding(MVPActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MVPActivity_ViewBinding(final MVPActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_getdata, "field 'btnGetdata' and method 'onViewClicked'");
    target.btnGetdata = Utils.castView(view, R.id.btn_getdata, "field 'btnGetdata'", Button.class);
    // The button is also kept here because unbind nulls target.btnGetdata and still needs the view
    // to remove its listener.
    btnGetdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvJson = Utils.findRequiredViewAsType(source, R.id.tv_json, "field 'tvJson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of touching stale views.
    this.target = null;

    target.btnGetdata = null;
    target.tvJson = null;

    btnGetdataView.setOnClickListener(null);
    btnGetdataView = null;
  }
}
