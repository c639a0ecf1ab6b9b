/*
 * Binds the grid view of an ActivityWorldCamsFragment into its gridView field and clears that
 * field on unbind.
 */
package com.fentevel.app.page.fragment.explore_fragments;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class ActivityWorldCamsFragment_ViewBinding implements Unbinder {
    private ActivityWorldCamsFragment target;

    @UiThread
    public ActivityWorldCamsFragment_ViewBinding(ActivityWorldCamsFragment target, View source) {
        this.target = target;

        // The grid_view id must name a GridView in the fragment's inflated view; otherwise binding
        // fails with an error naming the field.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityWorldCamsFragment target = this.target;
        // Unbind works once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}
