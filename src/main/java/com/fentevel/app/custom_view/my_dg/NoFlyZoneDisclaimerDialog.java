/*
 * Shows a non-cancellable disclaimer about flight-restricted zones and reports when the user
 * accepts it. onCreate inflates the layout, binds the views, then fills the description. Clicks on
 * all three bound views go to onViewClicked, which opens the UOM web page, confirms, or just
 * closes. Only the confirm path calls ConfirmListener, so set the listener before the dialog is
 * shown.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

/**
 * 禁飞免责申明弹窗
 */
public class NoFlyZoneDisclaimerDialog extends Dialog {
    /**
     * Kept as an Activity so the view intent can start from this activity without a new-task flag.
     */
    private final Activity context;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private static final String disclaimerText = "1. 当前动态覆盖全国飞行受限制的区域，飞行用户将实时获取相关受限资讯，包含但不限于机场、由于一些突发情况（如森林火灾、大型活动等）造成的临时限飞区域、一些永久禁止飞行的区域（如监狱、核工厂等）。此外，用户在部分区域例如野生保护区、人流密集的城镇等允许飞行的区域也可能收到飞行警示。以上这些无法完全自由飞行的区域，都统称为限飞区，包含了警示区、加强警示区、授权区、限高区、禁飞区等。\n" +
            "\n" +
            "2. 当前选取一些常规的参数划定限飞区，这与您所预备飞行区域的法律法规未必相符。因此，每位用户都有责任需要在飞行前自行查阅并确认相关法律法规，对自身的飞行安全负责。\n" +
            "\n" +
            "3. 飞行前如不确定时，限飞区域准确度以 UOM（民用无人驾驶航空器综合管理平台）为准！";
    /**
     * Optional; while null, confirming only dismisses.
     */
    private NoFlyZoneDisclaimerDialog.ConfirmListener listener;
    private static final String uomUrl = "https://uom.caac.gov.cn";

    public NoFlyZoneDisclaimerDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public void setListener(NoFlyZoneDisclaimerDialog.ConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_fly_zone_disclaimer);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view and throws if they are not there yet.
        ButterKnife.bind(this);
        // Together with setCancelable(false), this ignores both the back key and outside touches,
        // so only the close or confirm views can end the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvDesc.setText(disclaimerText);
    }

    @OnClick({R.id.btn_no_fly_disclaimer_close, R.id.tv_uom, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_uom:
                try {
                    // If no app can handle the view intent, the exception is caught and the dialog
                    // stays open.
                    Intent intentUpdate = new Intent(Intent.ACTION_VIEW, Uri.parse(uomUrl));
                    context.startActivity(intentUpdate);
                }catch (Exception ignored){}
                break;
            case R.id.tv_sure:
                // The dialog is dismissed before the listener runs; the close case below dismisses
                // without notifying the listener at all.
                dismiss();
                if(listener!=null){
                    listener.onConfirm();
                }
                break;
            case R.id.btn_no_fly_disclaimer_close:
                dismiss();
                break;

        }
    }


    public interface ConfirmListener {
        void onConfirm();

    }

}
