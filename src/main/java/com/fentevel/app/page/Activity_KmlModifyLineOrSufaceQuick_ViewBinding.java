/*
 * Binds the quick editing screen for lines and surfaces. It stores text fields, a label width seek
 * bar and text, a title switch, a surface container and two colour swatches in the activity. Three
 * views forward clicks to onViewClicked through debouncing listeners: the fill colour row, the
 * label colour row and the save button. Only the fill row also becomes an activity field. The
 * binding keeps all three views so unbind can strip their listeners after nulling the activity's
 * fields.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class Activity_KmlModifyLineOrSufaceQuick_ViewBinding implements Unbinder {
  private Activity_KmlModifyLineOrSufaceQuick activity;

  /**
   * Needed on top of llFillColorPicker because unbind nulls that activity field before detaching
   * listeners.
   */
  private View llFillColorPickerView;

  /**
   * The label picker row has no activity field, so this reference is the only way to reach it
   * again in unbind.
   */
  private View llLableColorPickerView;

  /**
   * The save button is held here only to remove its listener later.
   */
  private View btnSaveView;

  @UiThread
  public Activity_KmlModifyLineOrSufaceQuick_ViewBinding(
      Activity_KmlModifyLineOrSufaceQuick activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public Activity_KmlModifyLineOrSufaceQuick_ViewBinding(
      final Activity_KmlModifyLineOrSufaceQuick activity, View source) {
    this.activity = activity;
    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    activity.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    activity.seekbarLableLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_lable_line_width, "field 'seekbarLableLineWidth'", SeekBar.class);
    activity.switchViewTitle = Utils.findRequiredViewAsType(source, R.id.switch_view_title, "field 'switchViewTitle'", SwitchButton.class);
    activity.tvLableWidth = Utils.findRequiredViewAsType(source, R.id.tv_lable_width, "field 'tvLableWidth'", TextView.class);
    // This swatch and the fill swatch below are bound as plain Views, so their lookups do not
    // check the view class.
    activity.viewLableLineColor = Utils.findRequiredView(source, R.id.view_lable_color, "field 'viewLableLineColor'");
    // rlInflateSuface is bound as a RelativeLayout. A different layout class under this id makes
    // the cast fail with an IllegalStateException.
    activity.rlInflateSuface = Utils.findRequiredViewAsType(source, R.id.rl_inflate_suface, "field 'rlInflateSuface'", RelativeLayout.class);
    activity.viewFillColor = Utils.findRequiredView(source, R.id.view_fill_color, "field 'viewFillColor'");
    // The description string names both a field and a method because this one view fills the field
    // and also gets the click handler. castView on the next line enforces the LinearLayout type.
    view = Utils.findRequiredView(source, R.id.ll_fill_color_picker, "field 'llFillColorPicker' and method 'onViewClicked'");
    activity.llFillColorPicker = Utils.castView(view, R.id.ll_fill_color_picker, "field 'llFillColorPicker'", LinearLayout.class);
    llFillColorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // Bound for clicks only. All three click targets share onViewClicked, so the activity
    // separates them by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_lable_color_picker, "method 'onViewClicked'");
    llLableColorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // Same handler as the two pickers. The debouncing listeners ignore any further click until the
    // main thread has processed the first.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_KmlModifyLineOrSufaceQuick activity = this.activity;
    if (activity == null) {
      // Reached on a second unbind, because the first call nulls this.activity before touching the
      // fields.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.titleBar = null;
    activity.etTitle = null;
    activity.etDescription = null;
    activity.seekbarLableLineWidth = null;
    activity.switchViewTitle = null;
    activity.tvLableWidth = null;
    activity.viewLableLineColor = null;
    activity.rlInflateSuface = null;
    activity.viewFillColor = null;
    activity.llFillColorPicker = null;

    // Listeners are detached through the binding's own view references. The activity's
    // llFillColorPicker is already null here, and the other two views were never activity fields.
    llFillColorPickerView.setOnClickListener(null);
    llFillColorPickerView = null;
    llLableColorPickerView.setOnClickListener(null);
    llLableColorPickerView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
