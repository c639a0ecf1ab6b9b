/*
 * Adds nothing to the parent dialog but an adapter from its confirm callback to the old
 * OnClickListener.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;

/**
 * The old layer's delete confirmation: custom_view.my_dg.DeleteLableFileDialog with the
 * listener under its old name.
 */
public class DeleteLableFileDialog extends com.fentevel.app.custom_view.my_dg.DeleteLableFileDialog {

    public DeleteLableFileDialog(Activity activity) {
        super(activity);
    }

    /**
     * Wraps the given listener so the parent's onConfirm calls onSure; no data is passed along.
     */
    public void setOnClickListener(final OnClickListener onClickListener) {
        setConfirmListener(new DeleteConfirmListener() {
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
