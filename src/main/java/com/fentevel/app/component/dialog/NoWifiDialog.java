/*
 * A plain Dialog showing dialog_no_wifi, whose only wired control is tv_sure.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.fentevel.app.R;

/**
 * Tells that the network is not available; "sure" closes it.
 */
public class NoWifiDialog extends Dialog {

    public NoWifiDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, otherwise tv_sure is not found and attaching
        // the listener throws.
        setContentView(R.layout.dialog_no_wifi);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
