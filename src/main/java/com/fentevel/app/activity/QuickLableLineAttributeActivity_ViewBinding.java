/*
 * Binds the line-attribute activity's views by id, routes clicks on the color picker row and the
 * share button to onViewClicked, and undoes all of it on unbind. The constructor finds each view
 * under the given root and stores it in the activity's field. It keeps the two clickable views in
 * its own fields so unbind can detach their listeners. unbind clears the target first, so a second
 * call throws instead of running twice.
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

public class QuickLableLineAttributeActivity_ViewBinding implements Unbinder {
  private QuickLableLineAttributeActivity target;

  /**
   * Color picker row, kept only so unbind can remove its click listener.
   */
  private View view935;

  /**
   * Share button, kept only so unbind can remove its click listener.
   */
  private View view934;

  @UiThread
  public QuickLableLineAttributeActivity_ViewBinding(QuickLableLineAttributeActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLableLineAttributeActivity_ViewBinding(final QuickLableLineAttributeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tvModifyTime'", TextView.class);
    target.viewLableLineColor = Utils.findRequiredView(source, R.id.view_lable_color, "field 'viewLableLineColor'");
    // The color picker row is both a field and a click target, so it is looked up once and then
    // cast to the field type.
    view = Utils.findRequiredView(source, R.id.ll_lable_color_picker, "field 'llLableColorPicker' and method 'onViewClicked'");
    target.llLableColorPicker = Utils.castView(view, R.id.ll_lable_color_picker, "field 'llLableColorPicker'", LinearLayout.class);
    view935 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens the picker once.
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
    // The share button has no field, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view934 = view;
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
    QuickLableLineAttributeActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding no longer refers to the activity.
    this.target = null;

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

    // Listeners are detached so the views stop calling back into the activity after unbind.
    view935.setOnClickListener(null);
    view935 = null;
    view934.setOnClickListener(null);
    view934 = null;
  }
}
