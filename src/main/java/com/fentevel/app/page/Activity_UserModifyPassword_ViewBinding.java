/*
 * Binds the password-change screen's code field, phone field, new-password field and code button
 * into Activity_UserModifyPassword. Clicks on the code button, the commit view and the close view
 * all go to the activity's onViewClicked method. unbind clears the fields and listeners once; a
 * second call throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class Activity_UserModifyPassword_ViewBinding implements Unbinder {
  private Activity_UserModifyPassword target;

  private View btnVcodeView;

  private View tvCommitModifyView;

  private View llCloseView;

  @UiThread
  public Activity_UserModifyPassword_ViewBinding(Activity_UserModifyPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserModifyPassword_ViewBinding(final Activity_UserModifyPassword target,
      View source) {
    this.target = target;

    View view;
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", Button.class);
    btnVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id et_count feeds the field etPhoneNumber, and et_password feeds etNewPwd, so the field
    // names do not match the ids used in the layout.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etPhoneNumber'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etNewPwd'", EditText.class);
    // tv_commit_modify and ll_close get listeners but no activity fields, which is why only
    // private references to them are kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit_modify, "method 'onViewClicked'");
    tvCommitModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    llCloseView = view;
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
    Activity_UserModifyPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVcode = null;
    target.btnVcode = null;
    target.etPhoneNumber = null;
    target.etNewPwd = null;

    // Removing the three listeners drops the references they hold to the activity through the
    // captured target.
    btnVcodeView.setOnClickListener(null);
    btnVcodeView = null;
    tvCommitModifyView.setOnClickListener(null);
    tvCommitModifyView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
