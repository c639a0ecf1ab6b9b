/*
 * Shows the dialog_loading layout in a blocking dialog. Both cancel flags are off, so neither the
 * back key nor an outside tap closes it, and the caller must dismiss it itself.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.fentevel.app.R;

/**
 * 加载中的loading
 */
public class LoadingDialog extends Dialog {

    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
