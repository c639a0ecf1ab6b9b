/*
 * Shows the dialog_gps_status layout in a dialog that the user can close with the back key or a
 * tap outside. onCreate sets the content view before ButterKnife binds, so views exist when looked
 * up.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.fentevel.app.R;

public class GpsStatusDialog extends Dialog {

    private Activity activity;

    public GpsStatusDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gps_status);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initViews();
        setCancelable(true);
    }

    private void initViews() {

    }
}
