/*
 * Keeps the old compass view class name usable in code and layouts by inheriting everything from
 * CustomComapssView.
 */
package com.fentevel.app.component.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fentevel.app.custom_view.view.CustomComapssView;

/**
 * The old layer's name for CustomComapssView (compass dial).
 */
public class ComapssView extends CustomComapssView {

    /**
     * Each constructor forwards its arguments unchanged, so layout inflation with attributes
     * behaves as in the parent.
     */
    public ComapssView(Context context) {
        super(context);
    }

    public ComapssView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComapssView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
