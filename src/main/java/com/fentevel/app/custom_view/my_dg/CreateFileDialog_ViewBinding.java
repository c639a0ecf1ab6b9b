/*
 * Binds CreateFileDialog's file-name EditText and its quit and sure TextViews. Clicks on the two
 * buttons go to the dialog's onViewClicked through debouncing listeners; the EditText is only
 * stored. unbind nulls the three fields and removes both listeners, and it may be called only
 * once.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class CreateFileDialog_ViewBinding implements Unbinder {

    private CreateFileDialog target;

    private View viewQuit;
    private View viewSure;

    @UiThread
    public CreateFileDialog_ViewBinding(CreateFileDialog target) {
        // Views are taken from the dialog window's decor view. The layout must be set before this
        // binder is created, or each required lookup throws naming the missing field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateFileDialog_ViewBinding(final CreateFileDialog target, View source) {
        this.target = target;

        View view;
        // Looked up and cast in one call. A missing id, or a view that is not an EditText, throws
        // here before any listener is attached.
        target.etFileName = Utils.findRequiredViewAsType(source, R.id.et_file_name, "field 'etFileName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        viewQuit = view;
        // Debounced, so a fast double tap on a button reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewSure = view;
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
        CreateFileDialog target = this.target;
        // target is nulled on the first unbind, so a repeated call throws instead of dereferencing
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFileName = null;
        target.tvQuit = null;
        target.tvSure = null;

        viewQuit.setOnClickListener(null);
        viewQuit = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
