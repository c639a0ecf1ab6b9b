/*
 * Binds the list view of an ActivityGeographyFragment into its listView field and clears that
 * field on unbind.
 */
package com.fentevel.app.page.fragment.explore_fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class ActivityGeographyFragment_ViewBinding implements Unbinder {
    private ActivityGeographyFragment target;

    @UiThread
    public ActivityGeographyFragment_ViewBinding(ActivityGeographyFragment target, View source) {
        this.target = target;

        // The source is the fragment's inflated view, so the binding must happen after inflation.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityGeographyFragment target = this.target;
        // Unbind works once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
