package com.fentevel.app.custom_view.other;

import android.app.Activity;
import android.widget.TextView;

/**
 * The "copy" bubble of CoordinateCopyPopup over a label's position text.
 */
public class PositionPopup extends CoordinateCopyPopup {

    public PositionPopup(Activity activity, TextView anchor) {
        super(activity, anchor);
    }
}
