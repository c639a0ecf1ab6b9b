/*
 * Attaches LoginActivity's bound fields and its single onViewClicked handler to views in the login
 * layout. The constructor resolves each id against the source view and stores the field views in
 * the activity. It gives seven clickable views a debouncing listener that forwards to
 * onViewClicked, which then branches on the view id. ll_close and rl_eyes get listeners but no
 * activity field, so only this class holds them. unbind clears the eight activity fields and all
 * seven listeners, and it can run only once.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View llFogetPwdView;

  private View rlRigistView;

  private View ibQqView;

  private View ibWechatView;

  private View llCloseView;

  private View rlEyesView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is not an EditText, so a layout mismatch
    // fails when the screen binds.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The view is found once and cast for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // Remembered here because unbind nulls the activity field first and still needs this view to
    // remove its listener.
    btnLoginView = view;
    // Debouncing ignores a second click that arrives too soon after the first, so a quick double
    // tap on login does not start a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_foget_pwd, "field 'llFogetPwd' and method 'onViewClicked'");
    target.llFogetPwd = Utils.castView(view, R.id.ll_foget_pwd, "field 'llFogetPwd'", LinearLayout.class);
    llFogetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rigist, "field 'rlRigist' and method 'onViewClicked'");
    target.rlRigist = Utils.castView(view, R.id.rl_rigist, "field 'rlRigist'", RelativeLayout.class);
    rlRigistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qq, "field 'ibQq' and method 'onViewClicked'");
    target.ibQq = Utils.castView(view, R.id.ib_qq, "field 'ibQq'", ImageView.class);
    ibQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wechat, "field 'ibWechat' and method 'onViewClicked'");
    target.ibWechat = Utils.castView(view, R.id.ib_wechat, "field 'ibWechat'", ImageView.class);
    ibWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPwdEyes = Utils.findRequiredViewAsType(source, R.id.iv_pwd_eyes, "field 'ivPwdEyes'", ImageView.class);
    // The close area has no field in LoginActivity, so its view is kept only in llCloseView.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eyes, "method 'onViewClicked'");
    rlEyesView = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach views that are already cleared.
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

    // Removing each listener drops the activity reference its anonymous class keeps through
    // target.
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
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    rlEyesView.setOnClickListener(null);
    rlEyesView = null;
  }
}
