/*
 * Shows a non-cancellable notice with a caller-supplied message and one confirm view that closes
 * it. The message is captured at construction and applied in onCreate after binding. A null or
 * empty message leaves the layout's own text in place.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

public class ServiceUpgradeDialog extends Dialog {

    private final String message;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    public ServiceUpgradeDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_upgrade);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show without the
            // default dialog background behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With setCancelable(false) as well, tapping the confirm view is the only way to close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
    }
}
