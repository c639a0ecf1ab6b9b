/*
 * Wires CollectDialog's layout to its fields and its click handler. The constructor looks up five
 * views by id, stores the two LinearLayouts in the dialog's fields, and gives each view a
 * debouncing click listener that forwards to onViewClicked. It keeps its own references to the
 * five views so unbind can detach each listener and clear the dialog's fields. After unbind, the
 * binder cannot be used again.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class CollectDialog_ViewBinding implements Unbinder {

    private CollectDialog target;

    private View viewCheck;
    private View viewDetail;
    private View viewShare;
    private View viewClose;
    private View viewDelete;

    @UiThread
    public CollectDialog_ViewBinding(CollectDialog target) {
        // Views are resolved from the dialog window's decor view, so the content view must already
        // be set or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectDialog_ViewBinding(final CollectDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent. castView then
        // checks that the view really is a LinearLayout before it is stored.
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
        target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        viewCheck = view;
        // Debouncing listeners drop rapid repeat clicks, so a double tap runs an action such as
        // startActivityForResult only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
        target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        viewDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Share, close and delete have no fields. For these views only the listener is attached,
        // and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectDialog target = this.target;
        // A second unbind fails fast instead of touching listeners that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCheck = null;
        target.llDetail = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // listener classes.
        viewCheck.setOnClickListener(null);
        viewCheck = null;
        viewDetail.setOnClickListener(null);
        viewDetail = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
