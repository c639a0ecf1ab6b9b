/*
 * Adds nothing to the parent dialog but an adapter from its confirm callback to the old
 * OnClickListener.
 */
package com.fentevel.app.component.dialog;

import android.content.Context;

/**
 * The old layer's route-clearing confirmation: custom_view.my_dg.DeleteRoadLineDialog with the
 * listener under its old name.
 */
public class DeleteRoadLineDialog extends com.fentevel.app.custom_view.my_dg.DeleteRoadLineDialog {

    public DeleteRoadLineDialog(Context context) {
        super(context);
    }

    /**
     * Wraps the given listener so the parent's onConfirm calls onSure; no data is passed along.
     */
    public void setOnClickListener(final OnClickListener onClickListener) {
        setOnConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                onClickListener.onSure();
            }
        });
    }

    public interface OnClickListener {
        void onSure();
    }
}
