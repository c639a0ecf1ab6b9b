/*
 * Wires QuickLableFolderAttributeActivity to its layout. Six fields are looked up by id, and the
 * show row, share button and save button each get a debounced click listener that forwards to the
 * activity's onViewClicked, which tells them apart by id. The three clickable views are kept in
 * fields so unbind can detach their listeners. unbind also nulls the six activity fields and the
 * target, and throws if called a second time.
 */
package com.fentevel.app.activity;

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

public class QuickLableFolderAttributeActivity_ViewBinding implements Unbinder {
  private QuickLableFolderAttributeActivity target;

  /**
   * Held only so unbind can remove the listener from each view.
   */
  private View rlShowView;
  private View btnShareView;
  private View btnSaveView;

  @UiThread
  public QuickLableFolderAttributeActivity_ViewBinding(QuickLableFolderAttributeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLableFolderAttributeActivity_ViewBinding(final QuickLableFolderAttributeActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view before it is saved to its own field.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.sbShow = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'sbShow'", SwitchButton.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tvModifyTime'", TextView.class);
    // The message names the method, not a field, because this view is only needed for its click.
    view = Utils.findRequiredView(source, R.id.rl_show, "method 'onViewClicked'");
    rlShowView = view;
    // The debouncing listener ignores a second click that lands before the first one's dispatch is
    // reset, so rapid taps reach onViewClicked fewer times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLableFolderAttributeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etTitle = null;
    target.etDesc = null;
    target.sbShow = null;
    target.tvCreateTime = null;
    target.tvModifyTime = null;

    // Removing each listener drops that listener's reference to the activity, which it holds
    // through target.
    rlShowView.setOnClickListener(null);
    rlShowView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
