/*
 * Binds a DeleteLableFileDialog's tv_quit and tv_sure views to its tvQuit and tvSure fields. A
 * debouncing listener on each sends the click to the dialog's onViewClicked. The one-argument
 * constructor needs the dialog's layout already in its window, and unbind detaches fields and
 * listeners once.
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

public class DeleteLableFileDialog_ViewBinding implements Unbinder {
    private DeleteLableFileDialog target;

    private View viewTvQuit;
    private View viewTvSure;

    @UiThread
    public DeleteLableFileDialog_ViewBinding(DeleteLableFileDialog target) {
        // The decor view is the search root, so every id below must exist in the dialog's current
        // layout, or an IllegalStateException is thrown.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteLableFileDialog_ViewBinding(final DeleteLableFileDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        // The cast fails with IllegalStateException if tv_quit is not a TextView. The target field
        // must be reachable from this class.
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
        DeleteLableFileDialog target = this.target;
        // Only the first unbind passes this check, because target is nulled right after it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuit = null;
        target.tvSure = null;

        // Dropping the listeners releases the captured dialog reference held by each view.
        viewTvQuit.setOnClickListener(null);
        viewTvQuit = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
