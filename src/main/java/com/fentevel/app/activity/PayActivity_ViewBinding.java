/*
 * Connects a PayActivity to its layout. It finds the title bar, text labels, package grid, check
 * marks and the two payment rows in a root view and assigns them to the activity's fields. Clicks
 * on the pay button and both rows go to the activity's single onViewClicked. Those three clickable
 * views are also kept here so unbind can remove their listeners. unbind nulls all nine view fields
 * and can run only once.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.component.view.MyGridView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View tvPayView;

  private View rlPayWeixinView;

  private View rlPayZhifubaoView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the activity window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // The pay button, WeChat row and Alipay row all share onViewClicked, which dispatches on the
    // view id. The debouncing wrapper ignores a second tap that arrives before the first has been
    // handled.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid has no click binding here; PayActivity sets its item listener itself once the price
    // list arrives.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGridView'", MyGridView.class);
    target.ivPayChooseWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_choose_weixin, "field 'ivPayChooseWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'onViewClicked'");
    target.rlPayWeixin = Utils.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'", RelativeLayout.class);
    rlPayWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayChooseZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_pay_choose_zhifubao, "field 'ivPayChooseZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_zhifubao, "field 'rlPayZhifubao' and method 'onViewClicked'");
    target.rlPayZhifubao = Utils.castView(view, R.id.rl_pay_zhifubao, "field 'rlPayZhifubao'", RelativeLayout.class);
    rlPayZhifubaoView = view;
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
    PayActivity target = this.target;
    // A repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
    target.tvPayMoney = null;
    target.tvPay = null;
    target.mGridView = null;
    target.ivPayChooseWeixin = null;
    target.rlPayWeixin = null;
    target.ivPayChooseZhifubao = null;
    target.rlPayZhifubao = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so the views
    // stop holding it.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    rlPayWeixinView.setOnClickListener(null);
    rlPayWeixinView = null;
    rlPayZhifubaoView.setOnClickListener(null);
    rlPayZhifubaoView = null;
  }
}
