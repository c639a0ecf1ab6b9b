/*
 * Binds KmlModifySufaceActivity's views. The constructor looks up each view by id in the source
 * view, stores it in the activity's fields, and routes clicks on the two color rows and the save
 * button to onViewClicked. It keeps its own references to those three clickable views so unbind
 * can detach their listeners. unbind clears every field it set and may run only once.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;

public class KmlModifySufaceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private KmlModifySufaceActivity target;

  /**
   * The clickable views are kept here because btn_save has no field in the activity, yet all three
   * need their listeners removed in unbind.
   */
  private View llMessureColorPickerView;

  private View llFillColorPickerView;

  private View btnSaveView;

  @UiThread
  public KmlModifySufaceActivity_ViewBinding(KmlModifySufaceActivity target) {
    // Binds against the window's decor view, so each id is searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KmlModifySufaceActivity_ViewBinding(final KmlModifySufaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    target.viewMessureColor = Utils.findRequiredView(source, R.id.view_messure_color, "field 'viewMessureColor'");
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_messure_color_picker, "field 'llMessureColorPicker' and method 'onViewClicked'");
    target.llMessureColorPicker = Utils.castView(view, R.id.ll_messure_color_picker, "field 'llMessureColorPicker'", LinearLayout.class);
    llMessureColorPickerView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid repeated taps are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessureWidth = Utils.findRequiredViewAsType(source, R.id.tv_messure_width, "field 'tvMessureWidth'", TextView.class);
    target.seekbarMessureLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_messure_line_width, "field 'seekbarMessureLineWidth'", SeekBar.class);
    target.viewFillColor = Utils.findRequiredView(source, R.id.view_fill_color, "field 'viewFillColor'");
    view = Utils.findRequiredView(source, R.id.ll_fill_color_picker, "field 'llFillColorPicker' and method 'onViewClicked'");
    target.llFillColorPicker = Utils.castView(view, R.id.ll_fill_color_picker, "field 'llFillColorPicker'", LinearLayout.class);
    llFillColorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save is bound only for its click, since the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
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
    KmlModifySufaceActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etTitle = null;
    target.etDescription = null;
    target.switchView = null;
    target.viewMessureColor = null;
    target.llMessureColorPicker = null;
    target.tvMessureWidth = null;
    target.seekbarMessureLineWidth = null;
    target.viewFillColor = null;
    target.llFillColorPicker = null;

    // The anonymous listeners capture the activity, so removing them drops the views' hold on it.
    llMessureColorPickerView.setOnClickListener(null);
    llMessureColorPickerView = null;
    llFillColorPickerView.setOnClickListener(null);
    llFillColorPickerView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
