/*
 * Binds the folder attribute activity's title bar, two text inputs, a SwitchButton and two time
 * labels. It also wires clicks on rl_show, btn_delete and btn_save to the activity's
 * onViewClicked. The clickable views are kept in fields of this binding so that unbind can remove
 * their listeners. unbind nulls the activity fields, detaches and drops those three views, and
 * throws if it is called a second time.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;

public class Activity_QuickLableFolderAttribute_ViewBinding implements Unbinder {
  private Activity_QuickLableFolderAttribute target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View rlShowView;

  private View btnDeleteView;

  private View btnSaveView;

  @UiThread
  public Activity_QuickLableFolderAttribute_ViewBinding(
      Activity_QuickLableFolderAttribute target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_QuickLableFolderAttribute_ViewBinding(
      final Activity_QuickLableFolderAttribute target, View source) {
    this.target = target;

    // A single local is reused for each clickable view before that view is stored in its own
    // field.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.sbShow = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'sbShow'", SwitchButton.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tvModifyTime'", TextView.class);
    // findRequiredView does no type check. A plain View is enough for attaching a click listener.
    view = Utils.findRequiredView(source, R.id.rl_show, "method 'onViewClicked'");
    rlShowView = view;
    // Uses ButterKnife's debouncing listener, which drops rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views send clicks to the same onViewClicked, which has to tell them apart by
        // the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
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
    Activity_QuickLableFolderAttribute target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etTitle = null;
    target.etDesc = null;
    target.sbShow = null;
    target.tvCreateTime = null;
    target.tvModifyTime = null;

    // Each listener is removed before the view reference is dropped. Otherwise a later click could
    // still reach the activity through the listener's captured target.
    rlShowView.setOnClickListener(null);
    rlShowView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
