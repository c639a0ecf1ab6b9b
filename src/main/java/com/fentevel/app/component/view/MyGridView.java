/*
 * Keeps the old grid view class name usable in code and layouts by inheriting everything from
 * CustomGridView.
 */
package com.fentevel.app.component.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fentevel.app.custom_view.view.CustomGridView;

/**
 * The old layer's name for CustomGridView (non-scrolling GridView).
 */
public class MyGridView extends CustomGridView {

    /**
     * Each constructor forwards its arguments unchanged, so layout inflation with attributes
     * behaves as in the parent.
     */
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
