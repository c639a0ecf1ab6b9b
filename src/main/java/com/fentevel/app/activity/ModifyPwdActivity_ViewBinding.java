/*
 * Binds ModifyPwdActivity's four input and button fields and sends clicks on the code button, the
 * commit text and the close row to its onViewClicked. The clickable views are kept so unbind can
 * remove their listeners. unbind nulls the activity fields and refuses a second call.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View clickBtnVcode;

  private View clickTvCommitModify;

  private View clickLlClose;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // The window's decor view is the search root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming etVcode if the id is missing or the view is not an
    // EditText, so the layout and the field type must match.
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", Button.class);
    clickBtnVcode = view;
    // The debounced listener forwards the clicked view, and the activity tells the three sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etPhoneNumber'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etNewPwd'", EditText.class);
    // Commit and close are click-only: no activity field refers to them, only these kept views.
    view = Utils.findRequiredView(source, R.id.tv_commit_modify, "method 'onViewClicked'");
    clickTvCommitModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    clickLlClose = view;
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
    ModifyPwdActivity target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVcode = null;
    target.btnVcode = null;
    target.etPhoneNumber = null;
    target.etNewPwd = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    clickBtnVcode.setOnClickListener(null);
    clickBtnVcode = null;
    clickTvCommitModify.setOnClickListener(null);
    clickTvCommitModify = null;
    clickLlClose.setOnClickListener(null);
    clickLlClose = null;
  }
}
