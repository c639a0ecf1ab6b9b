/*
 * Looks up the views of Activity_KmlModifySuface by id and stores them in the activity's fields.
 * It gives the two color-picker rows and the save button a debounced click listener, and each
 * listener forwards to the activity's single onViewClicked. Every lookup is required and throws
 * when a view is missing or is of the wrong type, so the layout must already be in place when the
 * constructor runs. unbind reverses this: it clears the activity's fields and detaches the three
 * listeners, and it can run only once per binding.
 */
package com.fentevel.app.page;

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

public class Activity_KmlModifySuface_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private Activity_KmlModifySuface activity;

  /**
   * Separate references to each view that gets a click listener. unbind detaches through these
   * after it has already nulled the activity's fields, and btn_save has no activity field at all.
   */
  private View messureColorPickerView;

  private View fillColorPickerView;

  private View saveView;

  @UiThread
  public Activity_KmlModifySuface_ViewBinding(Activity_KmlModifySuface activity) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_KmlModifySuface target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call fails at the check above instead of touching
    // the views again.
    this.activity = null;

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

    // Listeners are removed through the saved references, because the matching activity fields
    // were nulled just above.
    messureColorPickerView.setOnClickListener(null);
    messureColorPickerView = null;
    fillColorPickerView.setOnClickListener(null);
    fillColorPickerView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }

  @UiThread
  public Activity_KmlModifySuface_ViewBinding(Activity_KmlModifySuface target, View source) {
    this.activity = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    target.viewMessureColor = Utils.findRequiredView(source, R.id.view_messure_color, "field 'viewMessureColor'");
    // This row is both a field and a click target, so it is fetched as a plain View first and cast
    // separately, keeping the uncast reference for the listener.
    view = Utils.findRequiredView(source, R.id.ll_messure_color_picker, "field 'llMessureColorPicker' and method 'onViewClicked'");
    target.llMessureColorPicker = Utils.castView(view, R.id.ll_messure_color_picker, "field 'llMessureColorPicker'", LinearLayout.class);
    messureColorPickerView = view;
    // All three click targets route to the same onViewClicked, so the activity must tell them
    // apart from the View passed in; the debouncing wrapper drops rapid repeat taps before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessureWidth = Utils.findRequiredViewAsType(source, R.id.tv_messure_width, "field 'tvMessureWidth'", TextView.class);
    target.seekbarMessureLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_messure_line_width, "field 'seekbarMessureLineWidth'", SeekBar.class);
    target.viewFillColor = Utils.findRequiredView(source, R.id.view_fill_color, "field 'viewFillColor'");
    view = Utils.findRequiredView(source, R.id.ll_fill_color_picker, "field 'llFillColorPicker' and method 'onViewClicked'");
    target.llFillColorPicker = Utils.castView(view, R.id.ll_fill_color_picker, "field 'llFillColorPicker'", LinearLayout.class);
    fillColorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save button is bound only for its click and the activity receives no field for it, so
    // saveView is its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
