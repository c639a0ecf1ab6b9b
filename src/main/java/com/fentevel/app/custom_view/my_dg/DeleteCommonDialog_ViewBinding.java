/*
 * Binds a DeleteCommonDialog's quit and confirm TextViews to fields on the dialog and routes
 * clicks on both to its onViewClicked. It also binds tv_title as a field only, with no listener.
 * Construction must happen after the dialog's layout is present, and unbind clears everything
 * exactly once.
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

public class DeleteCommonDialog_ViewBinding implements Unbinder {
    private DeleteCommonDialog target;

    private View viewTvQuit;
    private View viewTvSure;

    @UiThread
    public DeleteCommonDialog_ViewBinding(DeleteCommonDialog target) {
        // The lookups search the window's decor view. Binding before the content view is set makes
        // the first findRequiredView throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteCommonDialog_ViewBinding(final DeleteCommonDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        viewTvQuit = view;
        // The debouncing listener ignores a repeat click until the previous one is handled, so
        // quit and sure cannot both fire from one quick double tap.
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
        // findRequiredViewAsType does the lookup and the cast in one step, and it throws if
        // tv_title is missing or is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteCommonDialog target = this.target;
        // A repeated unbind is rejected here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuit = null;
        target.tvSure = null;
        target.tvTitle = null;

        // The listeners hold the final target, so clearing them lets the dialog be collected after
        // it is dismissed.
        viewTvQuit.setOnClickListener(null);
        viewTvQuit = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
