/*
 * Binds a LatLonDialog's quit and sure TextViews with debouncing click listeners that call
 * onViewClicked. Its et_value EditText and tv_title TextView are bound as fields only. The
 * one-argument constructor needs the dialog's layout already in its window, and unbind clears all
 * four fields and both listeners exactly once.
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

public class LatLonDialog_ViewBinding implements Unbinder {
    private LatLonDialog target;

    private View viewTvQuit;
    private View viewTvSure;

    @UiThread
    public LatLonDialog_ViewBinding(LatLonDialog target) {
        // The decor view is the search root, so every id below must be present in the dialog's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LatLonDialog_ViewBinding(final LatLonDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        // castView throws IllegalStateException if tv_quit is not a TextView. tvQuit must be
        // accessible from this class.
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
        // A second tap that arrives before the first click is handled is dropped, so onViewClicked
        // does not run twice for sure.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // et_value must be an EditText and tv_title must be a TextView, or findRequiredViewAsType
        // throws.
        target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LatLonDialog target = this.target;
        // target is nulled right after this check, so calling unbind twice throws instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuit = null;
        target.tvSure = null;
        target.etValue = null;
        target.tvTitle = null;

        // Removing the listeners drops each view's captured reference to the dialog.
        viewTvQuit.setOnClickListener(null);
        viewTvQuit = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
