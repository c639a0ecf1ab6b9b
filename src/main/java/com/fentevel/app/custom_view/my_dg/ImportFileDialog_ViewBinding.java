/*
 * Wires an ImportFileDialog. The checkbox is stored in the dialog's checkbox field, and three
 * clickable views (ll_no_notice, tv_quit and tv_sure) each get a debouncing listener that calls
 * onViewClicked. None of the three clickable views is stored on the dialog, so this object keeps
 * them for unbind.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class ImportFileDialog_ViewBinding implements Unbinder {
    private ImportFileDialog target;

    private View viewLlNoNotice;
    private View viewTvQuit;
    private View viewTvSure;

    @UiThread
    public ImportFileDialog_ViewBinding(ImportFileDialog target) {
        // The decor view is the search root, so the dialog's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImportFileDialog_ViewBinding(final ImportFileDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if R.id.checkbox is missing or is not a CheckBox.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // The description mentions only the method, because this view is needed solely for its
        // listener and is never assigned to the dialog.
        view = Utils.findRequiredView(source, R.id.ll_no_notice, "method 'onViewClicked'");
        viewLlNoNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
        viewTvQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The debouncer drops a click that comes while another is still being handled, so quit
            // and sure cannot both run from one fast double tap.
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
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
        ImportFileDialog target = this.target;
        // target is cleared right after this check, so only the first unbind proceeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox = null;

        // Each view still holds a listener that captured the dialog, so every listener is removed
        // before the reference is dropped.
        viewLlNoNotice.setOnClickListener(null);
        viewLlNoNotice = null;
        viewTvQuit.setOnClickListener(null);
        viewTvQuit = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
