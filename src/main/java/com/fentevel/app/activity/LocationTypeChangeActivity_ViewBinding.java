/*
 * Connects LocationTypeChangeActivity's annotated fields and its onViewClicked handler to views in
 * the layout. The constructor looks up each view by id, assigns it to the activity and puts click
 * listeners on the two rows. unbind reverses this and can succeed only once.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class LocationTypeChangeActivity_ViewBinding implements Unbinder {
  private LocationTypeChangeActivity target;

  private View rlDuView;

  private View rlDFMView;

  @UiThread
  public LocationTypeChangeActivity_ViewBinding(LocationTypeChangeActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationTypeChangeActivity_ViewBinding(final LocationTypeChangeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, so a layout mismatch fails at bind
    // time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.checkboxDu = Utils.findRequiredViewAsType(source, R.id.checkbox_d, "field 'checkboxDu'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_d, "field 'rlDu' and method 'onViewClicked'");
    target.rlDu = Utils.castView(view, R.id.rl_d, "field 'rlDu'", RelativeLayout.class);
    // Kept so that unbind can still remove the listener after the activity's rlDu field has been
    // nulled.
    rlDuView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxDFM = Utils.findRequiredViewAsType(source, R.id.checkbox_dfm, "field 'checkboxDFM'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_dfm, "field 'rlDFM' and method 'onViewClicked'");
    target.rlDFM = Utils.castView(view, R.id.rl_dfm, "field 'rlDFM'", RelativeLayout.class);
    rlDFMView = view;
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
    LocationTypeChangeActivity target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.checkboxDu = null;
    target.rlDu = null;
    target.checkboxDFM = null;
    target.rlDFM = null;

    // Removing the listeners drops the activity reference that each anonymous listener holds
    // through target.
    rlDuView.setOnClickListener(null);
    rlDuView = null;
    rlDFMView.setOnClickListener(null);
    rlDFMView = null;
  }
}
