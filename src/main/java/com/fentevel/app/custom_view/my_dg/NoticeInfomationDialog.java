/*
 * Shows a fixed message in a dialog that only its two buttons can close.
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

public class NoticeInfomationDialog extends Dialog {
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private Activity activity;
    private String message;

    public NoticeInfomationDialog(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }

    private void showMessage() {
        // The message from the constructor is written once when the dialog is created.
        tvDesc.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_infomation);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Outside touches and back are disabled, so the buttons below are the only way out.
        setCancelable(false);
        showMessage();
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Both buttons only dismiss, with no callback to tell the caller which one was chosen.
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }
}
