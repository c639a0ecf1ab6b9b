/*
 * Connects RigistActivity to its layout. The constructor looks up each view by id under a root
 * view, writes it into the activity's fields and attaches click listeners that forward to
 * onViewClicked. The one-argument form uses the window's decor view as that root. unbind reverses
 * this by clearing the fields and detaching the listeners, and it works once per instance because
 * it clears target first.
 */
package com.fentevel.app.activity;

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

public class RigistActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RigistActivity target;

  /**
   * The views that carry click listeners are kept here so unbind can detach them after the
   * activity's fields are cleared; for ll_close this is the only reference, since the activity has
   * no field for it.
   */
  private View btnVcodeView;
  private View btnRigistView;
  private View tvIp1View;
  private View tvIp2View;
  private View rlEyesView;
  private View llCloseView;

  @UiThread
  public RigistActivity_ViewBinding(RigistActivity target) {
    // With no explicit root, every lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RigistActivity_ViewBinding(final RigistActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException naming the field, so
    // the layout and the annotated fields must stay in step.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", Button.class);
    btnVcodeView = view;
    // All six clickable views forward to the same onViewClicked, which branches on the view id;
    // the debouncing listener filters rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_rigist, "field 'btnRigist' and method 'onViewClicked'");
    target.btnRigist = Utils.castView(view, R.id.btn_rigist, "field 'btnRigist'", Button.class);
    btnRigistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip1, "field 'tvIp1' and method 'onViewClicked'");
    target.tvIp1 = Utils.castView(view, R.id.tv_ip1, "field 'tvIp1'", TextView.class);
    tvIp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip2, "field 'tvIp2' and method 'onViewClicked'");
    target.tvIp2 = Utils.castView(view, R.id.tv_ip2, "field 'tvIp2'", TextView.class);
    tvIp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPwdEyes = Utils.findRequiredViewAsType(source, R.id.iv_pwd_eyes, "field 'ivPwdEyes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_eyes, "field 'rlEyes' and method 'onViewClicked'");
    target.rlEyes = Utils.castView(view, R.id.rl_eyes, "field 'rlEyes'", RelativeLayout.class);
    rlEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleCheckBox = Utils.findRequiredViewAsType(source, R.id.circle_check_box, "field 'circleCheckBox'", CheckBox.class);
    // ll_close is looked up only to attach its listener, so its description names the method and
    // no field.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    llCloseView = view;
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
    RigistActivity target = this.target;
    // A second call throws here because target was already cleared by the first.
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

    // Detaching the listeners drops their captured reference to the activity, and nulling the
    // stored views releases the views themselves.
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
