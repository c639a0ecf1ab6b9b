/*
 * Modal upsell dialog with no listener. Sure closes it and starts Activity_VipRecharge itself, and
 * quit only closes it. Back key and outside touch cannot cancel it. tvTitle is bound but nothing
 * here sets it, so its text comes from the layout.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.page.Activity_VipRecharge;

/**
 * Tells a non-VIP user that the feature is for members: "sure" opens the recharge page, "quit"
 * only closes the dialog.
 */
public class VipChargeDialog extends Dialog {

    /**
     * This activity starts the recharge page.
     */
    private Activity activity;

    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public VipChargeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_charge);
        ButterKnife.bind(this);
        // Both cancel paths are off, so the only exits are the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                // The dialog is dismissed first, so it is not showing when the user returns from
                // the recharge page; the intent starts from the stored Activity.
                activity.startActivity(new Intent(activity, Activity_VipRecharge.class));
                break;
        }
    }
}
