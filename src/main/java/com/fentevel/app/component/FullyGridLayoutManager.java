/*
 * Keeps the old grid layout manager class name working by inheriting all behaviour from
 * CustomGridLayoutManager.
 */
package com.fentevel.app.component;

import android.content.Context;

import com.fentevel.app.custom_view.other.CustomGridLayoutManager;

/**
 * The old layer's name for CustomGridLayoutManager.
 */
public class FullyGridLayoutManager extends CustomGridLayoutManager {

    /**
     * Passes context, span count, orientation and reverse flag unchanged to the parent.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
