/*
 * Looks up the recharge screen's views in a root view, stores them in the activity's fields, and
 * routes clicks on three containers to the activity's single onViewClicked handler. The activity
 * must keep this Unbinder and call unbind only once. After that call every bound field is null and
 * the three click listeners are detached.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomGridView;

public class Activity_VipRecharge_ViewBinding implements Unbinder {
    private Activity_VipRecharge target;
    /**
     * Kept only so unbind can remove each click listener, since the activity has no field for
     * these three containers.
     */
    private View vipServiceView;
    private View weixinView;
    private View zhifubaoView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups below fail.
     */
    @UiThread
    public Activity_VipRecharge_ViewBinding(Activity_VipRecharge activity_VipRecharge) {
        this(activity_VipRecharge, activity_VipRecharge.getWindow().getDecorView());
    }

    @UiThread
    public Activity_VipRecharge_ViewBinding(final Activity_VipRecharge activity_VipRecharge, View view) {
        this.target = activity_VipRecharge;
        // Each required lookup throws, naming the quoted field, if the id is missing from the view
        // tree or the view is not of the given type. A layout change therefore fails here at bind
        // time rather than later as a null.
        activity_VipRecharge.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        activity_VipRecharge.rlPay = Utils.findRequiredViewAsType(view, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
        activity_VipRecharge.cb_fuwu = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'cb_fuwu'", CheckBox.class);
        // Both payment choices are bound as RadioButton even though their field names start with
        // cb_.
        activity_VipRecharge.cb_weixin = Utils.findRequiredViewAsType(view, R.id.checkbox_weixin, "field 'cb_weixin'", RadioButton.class);
        activity_VipRecharge.cb_zhifubao = Utils.findRequiredViewAsType(view, R.id.checkbox_zhifubao, "field 'cb_zhifubao'", RadioButton.class);
        activity_VipRecharge.tvFuwu = Utils.findRequiredViewAsType(view, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
        activity_VipRecharge.gridView = Utils.findRequiredViewAsType(view, R.id.grid_view, "field 'gridView'", CustomGridView.class);
        activity_VipRecharge.etDiscountCode = Utils.findRequiredViewAsType(view, R.id.et_discount_code, "field 'etDiscountCode'", EditText.class);
        activity_VipRecharge.tvDiscountNotice = Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'tvDiscountNotice'", TextView.class);
        // All three listeners call the same onViewClicked with the clicked view, so the activity
        // has to tell the three containers apart by that view, for example by its id.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_vip_service, "method 'onViewClicked'");
        this.vipServiceView = findRequiredView;
        // The debouncing listener drops a second click that arrives before the main thread has
        // handled the first, so a quick double tap calls onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity_VipRecharge.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.rl_weixin, "method 'onViewClicked'");
        this.weixinView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity_VipRecharge.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rl_zhifubao, "method 'onViewClicked'");
        this.zhifubaoView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity_VipRecharge.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_VipRecharge activity_VipRecharge = this.target;
        // A second call to unbind throws here, because the first call set target to null.
        if (activity_VipRecharge == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity_VipRecharge.titleBar = null;
        activity_VipRecharge.rlPay = null;
        activity_VipRecharge.cb_fuwu = null;
        activity_VipRecharge.cb_weixin = null;
        activity_VipRecharge.cb_zhifubao = null;
        activity_VipRecharge.tvFuwu = null;
        activity_VipRecharge.gridView = null;
        activity_VipRecharge.etDiscountCode = null;
        activity_VipRecharge.tvDiscountNotice = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold the activity through the anonymous listeners.
        this.vipServiceView.setOnClickListener(null);
        this.vipServiceView = null;
        this.weixinView.setOnClickListener(null);
        this.weixinView = null;
        this.zhifubaoView.setOnClickListener(null);
        this.zhifubaoView = null;
    }
}
