/*
 * Asks the user to agree or decline and reports the answer to an optional listener before closing.
 * Back and outside taps are disabled, so only the cancel and agree views close the dialog.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

public class RequestIgnoreBatteryDialog extends Dialog {
    private Activity activity;

    @BindView(R.id.tv_permission_description)
    TextView tvPermissionDescription;
    @BindView(R.id.tv_permission_title)
    TextView tvPermissionTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * The listener is optional; with none set, either tap just closes the dialog.
     */
    private BatteryDialogListener listener;

    public void setListener(BatteryDialogListener listener) {
        this.listener = listener;
    }

    public RequestIgnoreBatteryDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_ignore_battery);
        // Binding must follow setContentView, because the views are looked up in the window that
        // this layout fills.
        ButterKnife.bind(this);
        initData();
        setCanceledOnTouchOutside(false);
        initView();
        setCancelable(false);
    }

    private void initView() {

    }

    private void initData() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_agree})
    public void onViewClicked(View view) {
        // Each tap calls one listener method first and then dismisses the dialog, so the listener
        // runs while the dialog is still showing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if(listener!=null){
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_agree:
                if(listener!=null){
                    listener.onAgree();
                }
                dismiss();

                break;
        }
    }

    /**
     * Receives the user's answer. onCancel comes from the cancel view and onAgree from the agree
     * view.
     */
    public interface BatteryDialogListener{
         void onCancel();
         void  onAgree();

    }


}
