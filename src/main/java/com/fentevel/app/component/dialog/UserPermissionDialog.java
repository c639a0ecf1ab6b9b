/*
 * Adds nothing to the parent consent dialog but an adapter from its result callback to the old
 * OnAgreeListener.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;

/**
 * The old layer's first-start consent: custom_view.my_dg.UserPermissionDialog with the listener
 * under its old name.
 */
public class UserPermissionDialog extends com.fentevel.app.custom_view.my_dg.UserPermissionDialog {

    public UserPermissionDialog(Activity activity) {
        super(activity);
    }

    /**
     * Wraps the given listener so the parent's onResult boolean reaches onAgree unchanged.
     */
    public void setOnAgreeListener(final OnAgreeListener onAgreeListener) {
        setListener(new PermissionListener() {
            @Override
            public void onResult(boolean agree) {
                onAgreeListener.onAgree(agree);
            }
        });
    }

    public interface OnAgreeListener {
        void onAgree(boolean agree);
    }
}
