/*
 * Connects CommonDialog's layout to its fields. The quit and sure TextViews get debouncing click
 * listeners that forward to onViewClicked; the title TextView is only looked up and stored. unbind
 * clears all three fields and both listeners and can run only once. The stored view references
 * exist only so those listeners can be removed.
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

public class CommonDialog_ViewBinding implements Unbinder {

    private CommonDialog target;

    private View viewQuit;
    private View viewSure;

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target) {
        // Uses the dialog's decor view as the root, which is why CommonDialog binds only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDialog_ViewBinding(final CommonDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        viewQuit = view;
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
        // The title has no click handler. findRequiredViewAsType looks it up and checks its type
        // in one step, and no view reference is kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDialog target = this.target;
        // target is nulled on the first unbind, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuit = null;
        target.tvSure = null;
        target.tvTitle = null;

        viewQuit.setOnClickListener(null);
        viewQuit = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
