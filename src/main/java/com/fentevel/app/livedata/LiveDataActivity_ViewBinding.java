/*
 * Connects a LiveDataActivity's button and text view to its fields using Butter Knife's Unbinder
 * contract. The constructor finds the required views under a root view, stores them on the
 * activity, and sends debounced button clicks to onViewClicked. unbind clears those fields and
 * removes the click listener. It must run at most once, since a second call finds target already
 * null and throws IllegalStateException.
 */
package com.fentevel.app.livedata;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class LiveDataActivity_ViewBinding implements Unbinder {
  private LiveDataActivity target;

  private View btnGetView;

  @UiThread
  public LiveDataActivity_ViewBinding(LiveDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDataActivity_ViewBinding(final LiveDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", Button.class);
    // The button is also kept here because unbind nulls target.btnGet and still needs the view to
    // remove its listener.
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of touching stale views.
    this.target = null;

    target.btnGet = null;
    target.tvData = null;

    btnGetView.setOnClickListener(null);
    btnGetView = null;
  }
}
