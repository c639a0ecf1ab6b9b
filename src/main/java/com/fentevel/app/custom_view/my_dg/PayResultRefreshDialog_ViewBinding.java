/*
 * Wires the pay-done and pay-trouble text views of PayResultRefreshDialog to its onViewClicked
 * through debounced listeners; no views are stored on the dialog. Construction needs the content
 * view present, because both lookups throw on a missing id. unbind detaches the two listeners once
 * and throws on a repeat call.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class PayResultRefreshDialog_ViewBinding implements Unbinder {
    private PayResultRefreshDialog target;

    private View payDoneView;
    private View payTroubleView;

    @UiThread
    public PayResultRefreshDialog_ViewBinding(PayResultRefreshDialog target) {
        // The window's decor view is the search root, covering the whole dialog layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultRefreshDialog_ViewBinding(final PayResultRefreshDialog target, View source) {
        this.target = target;

        View view;
        // Both views share one handler, which tells them apart by view id. The binder keeps each
        // one only so it can remove its listener later.
        view = Utils.findRequiredView(source, R.id.tv_pay_done, "method 'onViewClicked'");
        payDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_trouble, "method 'onViewClicked'");
        payTroubleView = view;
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
        // The target is cleared first, so a second unbind hits the guard instead of touching the
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        payDoneView.setOnClickListener(null);
        payDoneView = null;
        payTroubleView.setOnClickListener(null);
        payTroubleView = null;
    }
}
