/*
 * Consent dialog that reports one boolean to an optional PermissionListener. The two link views
 * start Activity_UserRight with an int extra "type" and leave the dialog showing, so the user
 * comes back to it. Only agree (true) and disagree (false) dismiss it and report. Back key and
 * outside touch are off, so those two are the only taps that close it.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.page.Activity_UserRight;

/**
 * First-start privacy consent. The two links open the user agreement (type 1) and the privacy
 * policy (type 2) over the dialog; agree and disagree close it and report to the listener. Neither
 * the back key nor an outside touch closes it.
 */
public class UserPermissionDialog extends Dialog {

    private Activity activity;
    private PermissionListener listener;

    @BindView(R.id.tv_ip1)
    TextView tvIp1;
    @BindView(R.id.tv_ip2)
    TextView tvIp2;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.ll_disagree)
    LinearLayout llDisagree;

    public UserPermissionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The listener is read at click time; with none set, agree and disagree only close the dialog.
     */
    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_permission);
        ButterKnife.bind(this);
        // With cancelling off, no dismissal can happen without a result going to the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_ip1, R.id.tv_ip2, R.id.tv_agree, R.id.ll_disagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No dismiss here: the new activity opens on top of the dialog, which is still showing
            // when the user returns.
            case R.id.tv_ip1:
                Intent intent1 = new Intent(activity, Activity_UserRight.class);
                // The two links differ only in this value: 1 here and 2 for tv_ip2.
                intent1.putExtra("type", 1);
                activity.startActivity(intent1);
                break;
            case R.id.tv_ip2:
                Intent intent2 = new Intent(activity, Activity_UserRight.class);
                intent2.putExtra("type", 2);
                activity.startActivity(intent2);
                break;
            case R.id.tv_agree:
                // Closing comes before reporting, so the listener runs with the dialog already
                // going away.
                dismiss();
                if (listener != null) {
                    listener.onResult(true);
                }
                break;
            case R.id.ll_disagree:
                // The same order as agree is kept here, with false as the result.
                dismiss();
                if (listener != null) {
                    listener.onResult(false);
                }
                break;
        }
    }

    public interface PermissionListener {
        void onResult(boolean agree);
    }
}
