/*
 * Connects OsmMapLongPressDialog to its layout. Three labels and two rows are stored on the
 * dialog, and the navigation, add-collect and ll_huizhi views forward taps through debounced
 * listeners to onViewClicked. Build it only after the content view is set, because every lookup is
 * required and throws on a missing id or a wrong type. The binder keeps its own references to the
 * three clickable views, so unbind can detach their listeners, clear the dialog's fields and
 * refuse a second call.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class OsmMapLongPressDialog_ViewBinding implements Unbinder {
    private OsmMapLongPressDialog target;

    private View navigationView;
    private View addCollectView;
    private View huizhiView;

    @UiThread
    public OsmMapLongPressDialog_ViewBinding(OsmMapLongPressDialog target) {
        // The search starts from the window's decor view, so the whole dialog layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OsmMapLongPressDialog_ViewBinding(final OsmMapLongPressDialog target, View source) {
        this.target = target;

        View view;
        // The dialog's distance and address code writes into these labels, so they must be filled
        // before onCreate goes on to updateInfo.
        target.tvPressAddress = Utils.findRequiredViewAsType(source, R.id.tv_press_address, "field 'tvPressAddress'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        // A plain lookup supplies the view for the listener. castView then checks that the same
        // view is a LinearLayout before storing it in the field.
        view = Utils.findRequiredView(source, R.id.ll_navigation, "field 'llNavigation' and method 'onViewClicked'");
        target.llNavigation = Utils.castView(view, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
        navigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_collect, "field 'llAddCollect' and method 'onViewClicked'");
        target.llAddCollect = Utils.castView(view, R.id.ll_add_collect, "field 'llAddCollect'", LinearLayout.class);
        addCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_huizhi is only a click target, so it gets no cast and no field on the dialog.
        view = Utils.findRequiredView(source, R.id.ll_huizhi, "method 'onViewClicked'");
        huizhiView = view;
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
        OsmMapLongPressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's fields are nulled so the dialog no longer holds the views once unbinding is
        // done.
        target.tvPressAddress = null;
        target.tvDistance = null;
        target.tvPosition = null;
        target.llNavigation = null;
        target.llAddCollect = null;

        // Each listener is removed through the binder's own reference, because the dialog's fields
        // were just cleared.
        navigationView.setOnClickListener(null);
        navigationView = null;
        addCollectView.setOnClickListener(null);
        addCollectView = null;
        huizhiView.setOnClickListener(null);
        huizhiView = null;
    }
}
