/*
 * Fills eight view fields of Activity_UserControl from the layout: the title bar, six counter
 * TextViews and an XRefreshView. The one-argument constructor uses the window's decor view as the
 * search root. Every lookup is required, so a missing id or wrong view class stops binding at
 * once. unbind releases the fields so the views are no longer held after the screen is torn down.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_UserControl_ViewBinding implements Unbinder {
  private Activity_UserControl target;

  @UiThread
  public Activity_UserControl_ViewBinding(Activity_UserControl target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserControl_ViewBinding(Activity_UserControl target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvTodayTotalRigist = Utils.findRequiredViewAsType(source, R.id.tv_today_total_rigist, "field 'tvTodayTotalRigist'", TextView.class);
    target.tvTodayWechatRigist = Utils.findRequiredViewAsType(source, R.id.tv_today_wechat_rigist, "field 'tvTodayWechatRigist'", TextView.class);
    target.tvTodayPhoneRigist = Utils.findRequiredViewAsType(source, R.id.tv_today_phone_rigist, "field 'tvTodayPhoneRigist'", TextView.class);
    target.tvTodayTotalLogin = Utils.findRequiredViewAsType(source, R.id.tv_today_total_login, "field 'tvTodayTotalLogin'", TextView.class);
    target.tvTotalRigist = Utils.findRequiredViewAsType(source, R.id.tv_total_rigist, "field 'tvTotalRigist'", TextView.class);
    // The field tvCallBack is bound to the id tv_today_callback, so renaming either one means
    // editing this line.
    target.tvCallBack = Utils.findRequiredViewAsType(source, R.id.tv_today_callback, "field 'tvCallBack'", TextView.class);
    // The field XRefreshView has the same name as its type, so here it is only the field
    // assignment.
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_UserControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent, so a repeated unbind throws instead of
    // silently passing.
    this.target = null;

    target.titleBar = null;
    target.tvTodayTotalRigist = null;
    target.tvTodayWechatRigist = null;
    target.tvTodayPhoneRigist = null;
    target.tvTodayTotalLogin = null;
    target.tvTotalRigist = null;
    target.tvCallBack = null;
    target.XRefreshView = null;
  }
}
