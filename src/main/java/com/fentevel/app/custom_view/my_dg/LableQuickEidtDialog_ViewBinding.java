/*
 * Wires a LableQuickEidtDialog's five LinearLayout action rows (ll_edit_icon, ll_delete,
 * ll_eidt_proper, ll_navigation and ll_sync_data) to fields on the dialog. Each row also gets a
 * debouncing listener that calls the one onViewClicked method with the clicked row. Two TextViews,
 * tv_edit_icon and tv_navigation, are bound as fields with no listener. unbind nulls all seven
 * dialog fields, then removes the five listeners, and it may run only once.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class LableQuickEidtDialog_ViewBinding implements Unbinder {
    private LableQuickEidtDialog target;

    /**
     * These duplicates of the row references let unbind detach the listeners after it has already
     * nulled the dialog's own fields.
     */
    private View viewLlEditIcon;
    private View viewLlDelete;
    private View viewLlEidtProper;
    private View viewLlNavigation;
    private View viewLlSyncData;

    @UiThread
    public LableQuickEidtDialog_ViewBinding(LableQuickEidtDialog target) {
        // The dialog's decor view is searched, so its layout must be set before this constructor
        // runs, or the first missing id throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LableQuickEidtDialog_ViewBinding(final LableQuickEidtDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_edit_icon, "field 'llEditIcon' and method 'onViewClicked'");
        // castView throws if ll_edit_icon is not a LinearLayout. The dialog's field must be
        // visible to this class, so it cannot be private.
        target.llEditIcon = Utils.castView(view, R.id.ll_edit_icon, "field 'llEditIcon'", LinearLayout.class);
        viewLlEditIcon = view;
        // All five rows forward to the same onViewClicked, and the debouncer drops a second tap
        // that lands before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
        target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        viewLlDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eidt_proper, "field 'llEidtProper' and method 'onViewClicked'");
        target.llEidtProper = Utils.castView(view, R.id.ll_eidt_proper, "field 'llEidtProper'", LinearLayout.class);
        viewLlEidtProper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_navigation, "field 'llNavigation' and method 'onViewClicked'");
        target.llNavigation = Utils.castView(view, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
        viewLlNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A new clickable row needs the same three steps here (lookup, store in a view field,
        // attach a listener) and a matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_sync_data, "field 'llSyncData' and method 'onViewClicked'");
        target.llSyncData = Utils.castView(view, R.id.ll_sync_data, "field 'llSyncData'", LinearLayout.class);
        viewLlSyncData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two TextViews are looked up and cast in one step and get no listener, so no view
        // reference is kept for them.
        target.tvEditIcon = Utils.findRequiredViewAsType(source, R.id.tv_edit_icon, "field 'tvEditIcon'", TextView.class);
        target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LableQuickEidtDialog target = this.target;
        // Nulling target straight after this check makes any later unbind throw instead of running
        // against fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llEditIcon = null;
        target.llDelete = null;
        target.llEidtProper = null;
        target.llNavigation = null;
        target.llSyncData = null;
        target.tvEditIcon = null;
        target.tvNavigation = null;

        // The dialog fields are already null by this point, so the listeners are reached through
        // this object's own view references.
        viewLlEditIcon.setOnClickListener(null);
        viewLlEditIcon = null;
        viewLlDelete.setOnClickListener(null);
        viewLlDelete = null;
        viewLlEidtProper.setOnClickListener(null);
        viewLlEidtProper = null;
        viewLlNavigation.setOnClickListener(null);
        viewLlNavigation = null;
        viewLlSyncData.setOnClickListener(null);
        viewLlSyncData = null;
    }
}
