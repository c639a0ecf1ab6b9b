/*
 * Binds the back icon, color picker, swatch view and hex label of ColorPickeActivity, and sends
 * clicks on back and confirm to onViewClicked. unbind clears those fields and detaches both
 * listeners.
 */
package com.fentevel.app.activity;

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

public class ColorPickeActivity_ViewBinding implements Unbinder {
  private ColorPickeActivity target;

  private View ivBackView;

  private View btnSureView;

  @UiThread
  public ColorPickeActivity_ViewBinding(ColorPickeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorPickeActivity_ViewBinding(final ColorPickeActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is looked up once, then cast for the
    // field and kept for unbind.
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
    // The swatch is stored as a plain View, so no type cast is needed.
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
    ColorPickeActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.colorPicker = null;
    target.viewColor = null;
    target.tvColor = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
