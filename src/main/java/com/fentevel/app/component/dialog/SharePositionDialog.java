/*
 * Shows a two-button prompt from the share-position layout. Back press and outside touch cannot
 * dismiss it. The prompt reports which button was pressed through an OnOpenClickListener set with
 * setOnListener, then closes itself.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

public class SharePositionDialog extends Dialog {

    private Activity context;

    public SharePositionDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_position);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {

    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                // Both branches call the listener with no null check before dismissing, so
                // setOnListener must be called before the dialog is shown.
                onClickListener.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                onClickListener.onSure();
                dismiss();
                break;
        }
    }

    /**
     * Receives the user's answer; it is set through setOnListener.
     */
    private OnOpenClickListener onClickListener;

    public void setOnListener(OnOpenClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnOpenClickListener {
        /**
         * 同意
         */
        void onSure();

        /**
         * 取消
         */
        void onCancel();

    }

}
