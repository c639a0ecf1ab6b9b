package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;

import com.fentevel.app.bean.DB_Tracker;

/**
 * The same track action sheet as TrackerNewDialog (its binding wires the same four ids to
 * onViewClicked).
 */
public class TrackerDialog extends TrackerNewDialog {

    public TrackerDialog(Activity activity, DB_Tracker tracker) {
        super(activity, tracker);
    }
}
