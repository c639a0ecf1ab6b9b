/*
 * Connects the track-name dialog to its layout. It fills the title, input and sure-button fields
 * and sends sure-button clicks to onViewClicked. unbind clears those fields and the listener, and
 * a second call throws.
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

public class TrackerNameDialog_ViewBinding implements Unbinder {
  private TrackerNameDialog target;

  private View tvSureView;

  @UiThread
  public TrackerNameDialog_ViewBinding(TrackerNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackerNameDialog_ViewBinding(final TrackerNameDialog target, View source) {
    this.target = target;

    // The title and input are fields only; each lookup throws if its view is missing or has the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    View view;
    // tv_sure is both a field and the click target, so one lookup feeds the cast into tvSure and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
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
    TrackerNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the dialog holds no view references after unbind.
    target.tvTitle = null;
    target.etTitle = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
