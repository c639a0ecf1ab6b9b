/*
 * Binds an Activity_PC_Net's view fields to views found under a root view and sends clicks on the
 * tv_copy view to the target's onViewClicked. The constructor fills the fields and keeps the
 * clicked view so that unbind can later remove its listener and clear every binding.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public final class Activity_PC_Net_ViewBinding implements Unbinder {
    private Activity_PC_Net target;

    private View copyView;

    @UiThread
    public Activity_PC_Net_ViewBinding(Activity_PC_Net target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        Activity_PC_Net target = this.target;
        // Target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvCopy = null;
        target.tvCopyContent = null;

        // Removing the listener stops the view from keeping a reference to the target through its
        // closure.
        copyView.setOnClickListener(null);
        copyView = null;
    }

    @UiThread
    public Activity_PC_Net_ViewBinding(final Activity_PC_Net target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findOptionalViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // tv_copy uses a required lookup because it carries the click handler, while titleBar and
        // tvCopyContent use optional lookups and may stay null.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCopyContent = Utils.findOptionalViewAsType(source, R.id.tv_topy_content, "field 'tvCopyContent'", TextView.class);
    }
}
