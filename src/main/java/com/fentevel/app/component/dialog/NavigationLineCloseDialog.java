/*
 * Passes the context and route polyline unchanged to the custom_view.my_dg dialog of the same
 * name, adding nothing.
 */
package com.fentevel.app.component.dialog;

import android.content.Context;

import org.osmdroid.views.overlay.Polyline;

/**
 * The old layer's name for custom_view.my_dg.NavigationLineCloseDialog.
 */
public class NavigationLineCloseDialog extends com.fentevel.app.custom_view.my_dg.NavigationLineCloseDialog {

    public NavigationLineCloseDialog(Context context, Polyline line) {
        super(context, line);
    }
}
