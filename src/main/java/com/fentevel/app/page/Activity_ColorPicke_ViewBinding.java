/*
 * Assigns the views of Activity_ColorPicke from a layout tree to the activity's fields, and routes
 * clicks on iv_back and btn_sure to its onViewClicked. unbind reverses all of this. iv_back is
 * both a field and a click source, so it is looked up once, cast afterwards, and also kept here so
 * its listener can be cleared.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

import top.defaults.colorpicker.ColorPickerView;

public class Activity_ColorPicke_ViewBinding implements Unbinder {
  private Activity_ColorPicke target;

  private View ivBackView;

  private View btnSureView;

  @UiThread
  public Activity_ColorPicke_ViewBinding(Activity_ColorPicke target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ColorPicke_ViewBinding(final Activity_ColorPicke target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so both refer to the same view
    // object.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorPickerView.class);
    // Taken as a plain View with no cast, so any view type at view_color is accepted.
    target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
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
    Activity_ColorPicke target = this.target;
    // unbind is single-use: the first call nulls target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.colorPicker = null;
    target.viewColor = null;
    target.tvColor = null;

    // target.ivBack was nulled above, so this private copy is what still lets the listener be
    // detached.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
