/*
 * Binds a LatLonDfmDialog's quit and sure TextViews (with click listeners) and its tv_value and
 * tv_title TextViews (fields only) to the dialog. The two buttons forward clicks through
 * debouncing listeners to the dialog's onViewClicked. unbind nulls all four dialog fields and
 * removes both listeners, and it may be called once.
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

public class LatLonDfmDialog_ViewBinding implements Unbinder {
    private LatLonDfmDialog target;

    private View viewTvQuit;
    private View viewTvSure;

    @UiThread
    public LatLonDfmDialog_ViewBinding(LatLonDfmDialog target) {
        // The lookups run against the dialog window's decor view, so the dialog's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LatLonDfmDialog_ViewBinding(final LatLonDfmDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        // IllegalStateException is thrown here if tv_quit is missing or is not a TextView.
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
        // The debouncer drops a repeat tap on sure that arrives before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_value and tv_title are display-only bindings. Each throws if its id is absent or is
        // not a TextView.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LatLonDfmDialog target = this.target;
        // Only the first unbind passes, because target is set to null immediately afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuit = null;
        target.tvSure = null;
        target.tvValue = null;
        target.tvTitle = null;

        // The anonymous listeners captured the dialog, so they are detached to release it.
        viewTvQuit.setOnClickListener(null);
        viewTvQuit = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
