/*
 * Binds the registration screen's account, code and password fields, code and register buttons,
 * two text links, eye toggle and check box into Activity_UserRigist. Six clickable views send
 * clicks to the activity's onViewClicked method. unbind nulls the ten activity fields and removes
 * the six listeners, and it can be called only once.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class Activity_UserRigist_ViewBinding implements Unbinder {
  private Activity_UserRigist target;

  /**
   * Each private View here keeps one clickable view so its listener can be removed in unbind.
   * llCloseView is the only reference to the close view, since the activity has no field for it.
   */
  private View btnVcodeView;

  private View btnRigistView;

  private View tvIp1View;

  private View tvIp2View;

  private View rlEyesView;

  private View llCloseView;

  @UiThread
  public Activity_UserRigist_ViewBinding(Activity_UserRigist target) {
    // Lookups search the whole window's decor view, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserRigist_ViewBinding(final Activity_UserRigist target, View source) {
    this.target = target;

    View view;
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    // The description names both the field and the click method, so a missing btn_vcode id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", Button.class);
    btnVcodeView = view;
    // The debounced listener drops a click that arrives before an earlier debounced click has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Six listeners feed this one handler with the clicked view, which is the only thing that
        // separates code, register, both links, the eye toggle and close.
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_rigist, "field 'btnRigist' and method 'onViewClicked'");
    target.btnRigist = Utils.castView(view, R.id.btn_rigist, "field 'btnRigist'", Button.class);
    btnRigistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip1, "field 'tvIp1' and method 'onViewClicked'");
    target.tvIp1 = Utils.castView(view, R.id.tv_ip1, "field 'tvIp1'", TextView.class);
    tvIp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip2, "field 'tvIp2' and method 'onViewClicked'");
    target.tvIp2 = Utils.castView(view, R.id.tv_ip2, "field 'tvIp2'", TextView.class);
    tvIp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivPwdEyes is bound without a listener; the surrounding rlEyes view takes the taps.
    target.ivPwdEyes = Utils.findRequiredViewAsType(source, R.id.iv_pwd_eyes, "field 'ivPwdEyes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_eyes, "field 'rlEyes' and method 'onViewClicked'");
    target.rlEyes = Utils.castView(view, R.id.rl_eyes, "field 'rlEyes'", RelativeLayout.class);
    rlEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // circleCheckBox gets no click binding here, so toggling it does not call onViewClicked.
    target.circleCheckBox = Utils.findRequiredViewAsType(source, R.id.circle_check_box, "field 'circleCheckBox'", CheckBox.class);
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
    Activity_UserRigist target = this.target;
    // target is nulled before anything else, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCount = null;
    target.etVcode = null;
    target.btnVcode = null;
    target.etPassword = null;
    target.btnRigist = null;
    target.tvIp1 = null;
    target.tvIp2 = null;
    target.ivPwdEyes = null;
    target.rlEyes = null;
    target.circleCheckBox = null;

    // Removing each listener drops the activity reference that the anonymous listener captured.
    btnVcodeView.setOnClickListener(null);
    btnVcodeView = null;
    btnRigistView.setOnClickListener(null);
    btnRigistView = null;
    tvIp1View.setOnClickListener(null);
    tvIp1View = null;
    tvIp2View.setOnClickListener(null);
    tvIp2View = null;
    rlEyesView.setOnClickListener(null);
    rlEyesView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
