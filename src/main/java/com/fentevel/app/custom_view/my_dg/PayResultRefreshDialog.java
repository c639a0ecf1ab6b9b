/*
 * Asks the user, after a payment attempt, whether it finished or had problems, and reports the
 * choice through a callback. It cannot be cancelled by touch or back, and neither button dismisses
 * it, so the caller decides when to close it.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

public class PayResultRefreshDialog extends Dialog {

    private Activity activity;
    /**
     * Receives the button choice; while unset, taps do nothing.
     */
    private PayResultCallback listener;

    public PayResultRefreshDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setListener(PayResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_result_refresh);
        ButterKnife.bind(this);
        // Cancelling is disabled, so the dialog closes only when the caller dismisses it.
        setCanceledOnTouchOutside(false);
        initViews();
        setCancelable(false);
    }

    private void initViews() {

    }

    /**
     * Neither branch calls dismiss, so the dialog stays up until the listener or other caller code
     * closes it.
     */
    @OnClick({R.id.tv_pay_done, R.id.tv_pay_trouble})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_done:
                if (listener != null) {
                    listener.onDoneClicked();
                }
                break;
            case R.id.tv_pay_trouble:
                if (listener != null) {
                    listener.onTroubleClicked();
                }
                break;
        }
    }

    /**
     * Callback for the two answers: payment finished, or payment had a problem.
     */
    public interface PayResultCallback {
        void onDoneClicked();

        void onTroubleClicked();
    }
}
