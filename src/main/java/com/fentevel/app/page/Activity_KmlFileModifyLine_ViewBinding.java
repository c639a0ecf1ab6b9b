/*
 * Binds the line editing screen. Two text fields, a switch, a colour swatch, a width label and a
 * seek bar go into activity fields. The colour picker row and the save button both forward clicks
 * to the same onViewClicked, which receives the clicked view and must tell the two apart by it.
 * unbind nulls every activity field. It then detaches both listeners, using views this binding
 * kept for itself.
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

public class Activity_KmlFileModifyLine_ViewBinding implements Unbinder {
  private Activity_KmlFileModifyLine activity;

  /**
   * Kept apart from the activity's llMessureColorPicker field because unbind nulls that field
   * before it detaches the listener.
   */
  private View llMessureColorPickerView;

  /**
   * The save button has no activity field, so this is its only reference.
   */
  private View btnSaveView;

  @UiThread
  public Activity_KmlFileModifyLine_ViewBinding(Activity_KmlFileModifyLine activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public Activity_KmlFileModifyLine_ViewBinding(final Activity_KmlFileModifyLine activity,
      View source) {
    this.activity = activity;
    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    activity.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    activity.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    // Found as a plain View with no cast, so any view class under this id is accepted.
    activity.viewMessureColor = Utils.findRequiredView(source, R.id.view_messure_color, "field 'viewMessureColor'");
    // One lookup serves both the field and the click handler. castView then requires the same view
    // to be a LinearLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.ll_messure_color_picker, "field 'llMessureColorPicker' and method 'onViewClicked'");
    activity.llMessureColorPicker = Utils.castView(view, R.id.ll_messure_color_picker, "field 'llMessureColorPicker'", LinearLayout.class);
    llMessureColorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.tvMessureWidth = Utils.findRequiredViewAsType(source, R.id.tv_messure_width, "field 'tvMessureWidth'", TextView.class);
    // The seek bar is only stored here. Any change listener on it has to be set by the activity
    // itself.
    activity.seekbarMessureLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_messure_line_width, "field 'seekbarMessureLineWidth'", SeekBar.class);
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
    // The activity reference is cleared first, so a repeated call throws at the check below rather
    // than acting again.
    Activity_KmlFileModifyLine activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.titleBar = null;
    activity.etTitle = null;
    activity.etDescription = null;
    activity.switchView = null;
    activity.viewMessureColor = null;
    activity.llMessureColorPicker = null;
    activity.tvMessureWidth = null;
    activity.seekbarMessureLineWidth = null;

    // Detached last, through the binding's own references, since the activity's picker field is
    // already null at this point.
    llMessureColorPickerView.setOnClickListener(null);
    llMessureColorPickerView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
