/*
 * Binds NavigationChooseDialog to its layout. The car and walk rows are stored in the dialog's
 * fields. All four clickable views, including the ride row and the close icon that have no field,
 * get a debounced listener that forwards to onViewClicked. The binder keeps its own reference to
 * each clickable view, so unbind can remove the listeners after the dialog's fields are nulled.
 * unbind runs only once; a second call throws.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class NavigationChooseDialog_ViewBinding implements Unbinder {
    private NavigationChooseDialog target;

    private View carLineView;
    private View walkLineView;
    private View rideLineView;
    private View closeView;

    @UiThread
    public NavigationChooseDialog_ViewBinding(NavigationChooseDialog target) {
        // The search starts from the window's decor view. The content view must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavigationChooseDialog_ViewBinding(final NavigationChooseDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener. castView then checks that the view is
        // a LinearLayout and throws with the field name if it is not.
        view = Utils.findRequiredView(source, R.id.ll_car_line, "field 'llCarLine' and method 'onViewClicked'");
        target.llCarLine = Utils.castView(view, R.id.ll_car_line, "field 'llCarLine'", LinearLayout.class);
        carLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_walk_line, "field 'llWalkLine' and method 'onViewClicked'");
        target.llWalkLine = Utils.castView(view, R.id.ll_walk_line, "field 'llWalkLine'", LinearLayout.class);
        walkLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ride row is only a click target, so it is looked up without a cast and never stored
        // on the dialog.
        view = Utils.findRequiredView(source, R.id.ll_ride_line, "method 'onViewClicked'");
        rideLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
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
        NavigationChooseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above catches any repeat call.
        this.target = null;

        target.llCarLine = null;
        target.llWalkLine = null;

        // Removing the listeners means these views no longer reach the dialog through their click
        // handlers.
        carLineView.setOnClickListener(null);
        carLineView = null;
        walkLineView.setOnClickListener(null);
        walkLineView = null;
        rideLineView.setOnClickListener(null);
        rideLineView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
