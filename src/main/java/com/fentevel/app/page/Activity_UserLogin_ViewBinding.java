/*
 * Binds the login screen's views into Activity_UserLogin's fields and sends clicks on nine views
 * to the activity's single onViewClicked method. unbind undoes both. The constructor finds each
 * view by resource id and casts it to the field's widget type. For each clickable view it also
 * keeps a private reference, so unbind can detach that view's listener. The target field is the
 * only record of whether the binding is live, so unbind works once and a second call throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

/**
 * There is one private View per clickable id because ll_close has no field on the activity, and
 * unbind still needs every clickable view to remove its listener.
 */
public class Activity_UserLogin_ViewBinding implements Unbinder {
  private Activity_UserLogin target;

  private View btnLoginView;

  private View llFogetPwdView;

  private View rlRigistView;

  private View ibQqView;

  private View ibWechatView;

  private View btnVerifyCodeView;

  private View rlEyesView;

  private View tvLoginVerifyCodeNoticeView;

  private View llCloseView;

  @UiThread
  public Activity_UserLogin_ViewBinding(Activity_UserLogin target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // content. The layout must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserLogin_ViewBinding(final Activity_UserLogin target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an EditText, throws an exception that names the quoted
    // field. A broken layout therefore fails here, not later as a null field.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // For clickable views the lookup and the cast are split so the raw view can be kept for its
    // listener. The description names both the field and the method that depend on this id.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been released on the main thread. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same handler with the clicked view, so the view passed in is
        // the only thing that tells the sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_foget_pwd, "field 'llFogetPwd' and method 'onViewClicked'");
    target.llFogetPwd = Utils.castView(view, R.id.ll_foget_pwd, "field 'llFogetPwd'", LinearLayout.class);
    llFogetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rigist, "field 'rlRigist' and method 'onViewClicked'");
    target.rlRigist = Utils.castView(view, R.id.rl_rigist, "field 'rlRigist'", RelativeLayout.class);
    rlRigistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qq, "field 'ibQq' and method 'onViewClicked'");
    target.ibQq = Utils.castView(view, R.id.ib_qq, "field 'ibQq'", ImageView.class);
    ibQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wechat, "field 'ibWechat' and method 'onViewClicked'");
    target.ibWechat = Utils.castView(view, R.id.ib_wechat, "field 'ibWechat'", ImageView.class);
    ibWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eye icon gets a field but no listener; taps on it are handled through the rlEyes
    // container bound below.
    target.ivPwdEyes = Utils.findRequiredViewAsType(source, R.id.iv_pwd_eyes, "field 'ivPwdEyes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVerifyCode' and method 'onViewClicked'");
    target.btnVerifyCode = Utils.castView(view, R.id.btn_vcode, "field 'btnVerifyCode'", Button.class);
    btnVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eyes, "field 'rlEyes' and method 'onViewClicked'");
    target.rlEyes = Utils.castView(view, R.id.rl_eyes, "field 'rlEyes'", RelativeLayout.class);
    rlEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_verifycode_notice, "field 'tvLoginVerifyCodeNotice' and method 'onViewClicked'");
    target.tvLoginVerifyCodeNotice = Utils.castView(view, R.id.tv_login_verifycode_notice, "field 'tvLoginVerifyCodeNotice'", TextView.class);
    tvLoginVerifyCodeNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_close is bound for its click only, so no activity field is set for it here or cleared in
    // unbind.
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
    Activity_UserLogin target = this.target;
    // target is cleared before any work is done, so a second unbind throws instead of running
    // against views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCount = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.llFogetPwd = null;
    target.rlRigist = null;
    target.ibQq = null;
    target.ibWechat = null;
    target.ivPwdEyes = null;
    target.btnVerifyCode = null;
    target.rlEyes = null;
    target.tvLoginVerifyCodeNotice = null;

    // The anonymous listeners capture the activity, so each one is removed; otherwise a view that
    // outlives the binding would keep the activity reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llFogetPwdView.setOnClickListener(null);
    llFogetPwdView = null;
    rlRigistView.setOnClickListener(null);
    rlRigistView = null;
    ibQqView.setOnClickListener(null);
    ibQqView = null;
    ibWechatView.setOnClickListener(null);
    ibWechatView = null;
    btnVerifyCodeView.setOnClickListener(null);
    btnVerifyCodeView = null;
    rlEyesView.setOnClickListener(null);
    rlEyesView = null;
    tvLoginVerifyCodeNoticeView.setOnClickListener(null);
    tvLoginVerifyCodeNoticeView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
