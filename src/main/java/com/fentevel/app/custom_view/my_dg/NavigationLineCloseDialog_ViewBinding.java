/*
 * Wires the tv_close_dialog and tv_close_line views of NavigationLineCloseDialog to its
 * onViewClicked through debounced listeners. No views are stored on the dialog, so binding and
 * unbinding touch only these two listeners and the binder's own references.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class NavigationLineCloseDialog_ViewBinding implements Unbinder {
    private NavigationLineCloseDialog target;

    private View closeDialogView;
    private View closeLineView;

    @UiThread
    public NavigationLineCloseDialog_ViewBinding(NavigationLineCloseDialog target) {
        // The search starts from the window's decor view, so the content view must already be set
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavigationLineCloseDialog_ViewBinding(final NavigationLineCloseDialog target, View source) {
        this.target = target;

        View view;
        // Both views go to the same handler, which has to branch on the view id.
        view = Utils.findRequiredView(source, R.id.tv_close_dialog, "method 'onViewClicked'");
        closeDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close_line, "method 'onViewClicked'");
        closeLineView = view;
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
        // This guards against a second unbind. The dialog has no bound fields, so only the
        // listeners and the binder's own references are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeDialogView.setOnClickListener(null);
        closeDialogView = null;
        closeLineView.setOnClickListener(null);
        closeLineView = null;
    }
}
