package com.fentevel.app.component.dialog;

import android.app.Activity;

/**
 * The old layer's route-mode chooser: custom_view.my_dg.NavigationChooseDialog with the listener
 * under its old name (0 = driving, 1 = walking, 2 = biking).
 */
public class NavigationChooseDialog extends com.fentevel.app.custom_view.my_dg.NavigationChooseDialog {

    public NavigationChooseDialog(Activity activity) {
        super(activity);
    }

    public void setOnClickListener(final OnClickListener onClickListener) {
        setListener(new ChooseListener() {
            @Override
            public void onChoose(int type) {
                onClickListener.onClick(type);
            }
        });
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
