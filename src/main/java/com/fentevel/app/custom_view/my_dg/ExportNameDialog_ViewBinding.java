/*
 * Binds an ExportNameDialog's et_title EditText and tv_sure TextView to its fields. Only tv_sure
 * gets a debouncing click listener, which calls the dialog's onViewClicked. unbind nulls both
 * fields and the listener exactly once.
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

public class ExportNameDialog_ViewBinding implements Unbinder {
    private ExportNameDialog target;

    private View viewTvSure;

    @UiThread
    public ExportNameDialog_ViewBinding(ExportNameDialog target) {
        // The decor view must already hold the dialog's layout, otherwise the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExportNameDialog_ViewBinding(final ExportNameDialog target, View source) {
        this.target = target;

        View view;
        // et_title gets no listener, so this class keeps no reference to it. Only the dialog's
        // etTitle field holds it.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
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
        ExportNameDialog target = this.target;
        // After the first unbind, target is null and any further call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.tvSure = null;

        // The listener captured the dialog, so removing it stops tv_sure from keeping the dialog
        // reachable.
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
