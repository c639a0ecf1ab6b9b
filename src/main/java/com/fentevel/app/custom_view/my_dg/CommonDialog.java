/*
 * A non-cancelable two-button confirmation dialog whose title and button labels are passed in at
 * construction. onCreate inflates and binds the layout, then applies those texts. The sure button
 * closes the dialog and notifies an optional OnConfirmListener; the quit button only closes it.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

public class CommonDialog extends Dialog {

    private Context context;
    private OnConfirmListener listener;
    private String title;
    private String sureText;
    private String quitText;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public CommonDialog(Context context, String title, String sureText, String quitText) {
        super(context);
        this.context = context;
        this.title = title;
        this.sureText = sureText;
        this.quitText = quitText;
    }

    /**
     * Each text replaces the layout's default only when it is non-empty. Passing null or an empty
     * string for quitText, for example, keeps the layout's own label.
     */
    private void setupTexts() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(sureText)) {
            tvSure.setText(sureText);
        }
        if (!TextUtils.isEmpty(quitText)) {
            tvQuit.setText(quitText);
        }
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Runs after ButterKnife.bind, because before that tvTitle, tvSure and tvQuit are still
        // null.
        setupTexts();
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another screen does so with this dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.tv_quit:
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener {

        void onConfirm();
    }
}
