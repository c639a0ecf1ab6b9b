/*
 * Connects a CustomMapDialog to its layout. The two-argument constructor finds five required views
 * by id, stores only ll_check in the dialog's llCheck field, and gives each view a click listener
 * that calls the dialog's onViewClicked with the clicked view. unbind reverses all of this and may
 * run only once.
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

public class CustomMapDialog_ViewBinding implements Unbinder {
    private CustomMapDialog target;

    /**
     * These references exist so unbind can detach every listener. Four of the five views have no
     * field on the dialog, so unbind could not reach them through it.
     */
    private View viewLlCheck;
    private View viewLlEdit;
    private View viewLlShare;
    private View viewLlDelete;
    private View viewIvClose;

    @UiThread
    public CustomMapDialog_ViewBinding(CustomMapDialog target) {
        // The dialog window's decor view is the search root, so the dialog's content must be set
        // before this runs. If it is not, findRequiredView throws IllegalStateException naming the
        // missing binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomMapDialog_ViewBinding(final CustomMapDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
        // castView throws IllegalStateException if ll_check is not a LinearLayout. llCheck cannot
        // be private on the dialog, because it is written from here.
        target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        viewLlCheck = view;
        // DebouncingOnClickListener drops a click that arrives while another is still being
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
        viewLlEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
        viewLlDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomMapDialog target = this.target;
        // target is cleared first, so a second call fails here with a clear message instead of a
        // NullPointerException on the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCheck = null;

        // Each anonymous listener captured the dialog, so removing the listener ends the view's
        // hold on it.
        viewLlCheck.setOnClickListener(null);
        viewLlCheck = null;
        viewLlEdit.setOnClickListener(null);
        viewLlEdit = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewLlDelete.setOnClickListener(null);
        viewLlDelete = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
