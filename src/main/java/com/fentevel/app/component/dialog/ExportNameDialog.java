/*
 * Adds nothing to the parent dialog but an adapter from its name callback to the old
 * OnClickListener.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;

/**
 * The old layer's export-name prompt: custom_view.my_dg.ExportNameDialog with the listener under
 * its old name.
 */
public class ExportNameDialog extends com.fentevel.app.custom_view.my_dg.ExportNameDialog {

    public ExportNameDialog(Activity activity) {
        super(activity);
    }

    /**
     * Wraps the given listener so the entered name from onConfirm reaches onSure unchanged.
     */
    public void setOnClickListener(final OnClickListener onClickListener) {
        setExportNameListener(new ExportNameListener() {
            @Override
            public void onConfirm(String name) {
                onClickListener.onSure(name);
            }
        });
    }

    public interface OnClickListener {
        void onSure(String name);
    }
}
