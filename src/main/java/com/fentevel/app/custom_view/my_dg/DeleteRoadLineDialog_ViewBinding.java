/*
 * Binds a DeleteRoadLineDialog's quit and sure TextViews to its fields and forwards clicks on
 * either to onViewClicked through debouncing listeners. The view references are kept here so that
 * unbind, which may run only once, can remove the listeners.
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

public class DeleteRoadLineDialog_ViewBinding implements Unbinder {
    private DeleteRoadLineDialog target;

    private View viewTvQuit;
    private View viewTvSure;

    @UiThread
    public DeleteRoadLineDialog_ViewBinding(DeleteRoadLineDialog target) {
        // The window's decor view is searched, so the dialog's content view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteRoadLineDialog_ViewBinding(final DeleteRoadLineDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        // castView rejects a tv_quit that is not a TextView with an IllegalStateException naming
        // the field.
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        viewTvQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewTvSure = view;
        // Clicks arriving while an earlier click is still being processed are dropped by the
        // debouncer.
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
        DeleteRoadLineDialog target = this.target;
        // target is nulled immediately after this check, so a double unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuit = null;
        target.tvSure = null;

        // Removing the listeners drops the reference to the dialog that each anonymous listener
        // captured.
        viewTvQuit.setOnClickListener(null);
        viewTvQuit = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
