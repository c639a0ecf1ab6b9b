/*
 * Binds six views of Activity_RewardRecharge from a root view into the activity's fields and sets
 * up no click listeners. unbind clears those fields and may run only once.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomGridView;

public class Activity_RewardRecharge_ViewBinding implements Unbinder {
  private Activity_RewardRecharge target;

  @UiThread
  public Activity_RewardRecharge_ViewBinding(Activity_RewardRecharge target) {
    // Uses the window's decor view as the root, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_RewardRecharge_ViewBinding(Activity_RewardRecharge target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The pay button is found under the btn_login id, so the layout must keep that id on the pay
    // button or this lookup throws.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnPay'", Button.class);
    // The two payment radio buttons are looked up separately; nothing in this binding groups them
    // or sets their checked state.
    target.cb_weixin = Utils.findRequiredViewAsType(source, R.id.checkbox_weixin, "field 'cb_weixin'", RadioButton.class);
    target.cb_zhifubao = Utils.findRequiredViewAsType(source, R.id.checkbox_zhifubao, "field 'cb_zhifubao'", RadioButton.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", CustomGridView.class);
    target.tvRewardIntro = Utils.findRequiredViewAsType(source, R.id.tv_reward_intro, "field 'tvRewardIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_RewardRecharge target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnPay = null;
    target.cb_weixin = null;
    target.cb_zhifubao = null;
    target.gridView = null;
    target.tvRewardIntro = null;
  }
}
