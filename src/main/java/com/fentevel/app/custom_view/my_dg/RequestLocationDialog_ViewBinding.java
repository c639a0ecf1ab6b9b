/*
 * Wires a RequestLocationDialog to its layout for ButterKnife. The constructor finds the two
 * description and title TextViews and stores them in the dialog's fields. It also sends taps on
 * the agree and cancel views to the dialog's onViewClicked through debouncing listeners. unbind
 * reverses all of this once, and a second call throws.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class RequestLocationDialog_ViewBinding implements Unbinder {
    private RequestLocationDialog target;

    private View agreeView;
    private View cancelView;

    @UiThread
    public RequestLocationDialog_ViewBinding(RequestLocationDialog target) {
        // The one-argument form, reached through ButterKnife.bind(dialog), searches the dialog
        // window's decor view. setContentView must already have run, or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RequestLocationDialog_ViewBinding(final RequestLocationDialog target, View source) {
        this.target = target;

        View view;
        target.tvPermissionDescription = Utils.findRequiredViewAsType(source, R.id.tv_permission_description, "field 'tvPermissionDescription'", TextView.class);
        target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        agreeView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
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
        RequestLocationDialog target = this.target;
        // target is copied to a local and then cleared, so a repeated unbind fails here before
        // touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPermissionDescription = null;
        target.tvPermissionTitle = null;

        agreeView.setOnClickListener(null);
        agreeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
