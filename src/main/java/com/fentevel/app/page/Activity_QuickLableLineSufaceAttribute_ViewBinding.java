/*
 * Binds the views of Activity_QuickLableLineSufaceAttribute with ButterKnife. The two-argument
 * constructor looks up each required view under a root view and writes it into the activity's
 * fields. It attaches debounced click listeners that all forward to the activity's single
 * onViewClicked handler. The five clickable views are also kept in private fields so that unbind
 * can detach their listeners later. After unbind runs once, the activity's bound view fields are
 * null again.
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

public class Activity_QuickLableLineSufaceAttribute_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats that null as proof that the bindings were already
   * released.
   */
  private Activity_QuickLableLineSufaceAttribute target;

  /**
   * Each of the five View fields holds a view that got a click listener, so unbind can remove
   * exactly those listeners; this one is also exposed to the activity as llLableColorPicker.
   */
  private View lableColorPickerView;

  private View saveView;

  private View fillColorPickerView;

  private View lableFolderView;

  private View deleteView;

  @UiThread
  public Activity_QuickLableLineSufaceAttribute_ViewBinding(
      Activity_QuickLableLineSufaceAttribute target) {
    // Uses the window's decor view as the search root, so every id below must be inside the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_QuickLableLineSufaceAttribute_ViewBinding(
      final Activity_QuickLableLineSufaceAttribute target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tvModifyTime'", TextView.class);
    target.viewLableLineColor = Utils.findRequiredView(source, R.id.view_lable_color, "field 'viewLableLineColor'");
    // The label colour row is both a field and a click target, so it is looked up once as a plain
    // View and then cast, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_lable_color_picker, "field 'llLableColorPicker' and method 'onViewClicked'");
    target.llLableColorPicker = Utils.castView(view, R.id.ll_lable_color_picker, "field 'llLableColorPicker'", LinearLayout.class);
    lableColorPickerView = view;
    // The debounced listener drops a click that arrives before the previous one is handled;
    // onViewClicked receives the clicked view and must tell the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLableWidth = Utils.findRequiredViewAsType(source, R.id.tv_lable_width, "field 'tvLableWidth'", TextView.class);
    target.seekbarLableLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_lable_line_width, "field 'seekbarLableLineWidth'", SeekBar.class);
    target.sbShow = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'sbShow'", SwitchButton.class);
    target.sbShowTitle = Utils.findRequiredViewAsType(source, R.id.switch_view_title, "field 'sbShowTitle'", SwitchButton.class);
    target.viewFillColor = Utils.findRequiredView(source, R.id.view_fill_color, "field 'viewFillColor'");
    target.rlSufaceInflateColor = Utils.findRequiredViewAsType(source, R.id.rl_suface_inflate_color, "field 'rlSufaceInflateColor'", RelativeLayout.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    // Save, fill colour picker, folder row and delete have no activity field, only the click
    // handler, so each view is kept only in this binding's own field.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fill_color_picker, "method 'onViewClicked'");
    fillColorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lable_folder, "method 'onViewClicked'");
    lableFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    deleteView = view;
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
    Activity_QuickLableLineSufaceAttribute target = this.target;
    // A second unbind fails fast with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the activity must not use
    // them after this point.
    target.titleBar = null;
    target.etTitle = null;
    target.etDesc = null;
    target.tvCreateTime = null;
    target.tvModifyTime = null;
    target.viewLableLineColor = null;
    target.llLableColorPicker = null;
    target.tvLableWidth = null;
    target.seekbarLableLineWidth = null;
    target.sbShow = null;
    target.sbShowTitle = null;
    target.viewFillColor = null;
    target.rlSufaceInflateColor = null;
    target.tvLength = null;
    target.tvArea = null;
    target.tvFolderName = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target activity.
    lableColorPickerView.setOnClickListener(null);
    lableColorPickerView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    fillColorPickerView.setOnClickListener(null);
    fillColorPickerView = null;
    lableFolderView.setOnClickListener(null);
    lableFolderView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
