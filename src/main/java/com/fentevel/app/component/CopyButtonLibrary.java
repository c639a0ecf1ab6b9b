package com.fentevel.app.component;

import android.content.Context;
import android.widget.TextView;

import com.fentevel.app.custom_view.other.CoordinateCopyPopup;

/**
 * The old layer's name for CoordinateCopyPopup: init() shows the "copy" bubble over the text.
 */
public class CopyButtonLibrary extends CoordinateCopyPopup {

    public CopyButtonLibrary(Context context, TextView anchor) {
        super(context, anchor);
    }

    public void init() {
        show();
    }
}
