/*
 * Binds a LableModifyNameDialog's et_title EditText and tv_sure TextView to its fields. A
 * debouncing listener on tv_sure calls the dialog's onViewClicked. unbind clears both fields and
 * removes the listener, and it may run only once.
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

public class LableModifyNameDialog_ViewBinding implements Unbinder {
    private LableModifyNameDialog target;

    private View viewTvSure;

    @UiThread
    public LableModifyNameDialog_ViewBinding(LableModifyNameDialog target) {
        // The lookups search the window's decor view, so the dialog's layout has to be in place
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LableModifyNameDialog_ViewBinding(final LableModifyNameDialog target, View source) {
        this.target = target;

        View view;
        // et_title is bound as a field only, and findRequiredViewAsType throws if it is missing or
        // is not an EditText.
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
        LableModifyNameDialog target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.tvSure = null;

        // The listener captured the dialog, so it is removed to stop tv_sure from holding on to
        // the dialog.
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
