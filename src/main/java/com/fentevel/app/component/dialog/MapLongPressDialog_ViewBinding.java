/*
 * Binds MapLongPressDialog's text and layout fields to views under a root and sends clicks on
 * three views to the dialog's onViewClicked, which picks the action by view id. Two clickable
 * views also fill fields, while ll_huizhi only gets a listener and has no field. unbind clears the
 * fields and all three listeners and can run only once.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class MapLongPressDialog_ViewBinding implements Unbinder {
    private MapLongPressDialog target;
    private View navigationView;
    private View addCollectView;
    /**
     * Held only so unbind can remove its listener, since the dialog has no field for this view.
     */
    private View huizhiView;

    @UiThread
    public MapLongPressDialog_ViewBinding(MapLongPressDialog target) {
        // The decor view holds the layout only after setContentView, which onCreate calls before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapLongPressDialog_ViewBinding(final MapLongPressDialog target, View source) {
        this.target = target;
        // Each required lookup throws if its id is absent or the view is not of the given class.
        target.tvPressAddress = Utils.findRequiredViewAsType(source, R.id.tv_press_address, "field 'tvPressAddress'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_navigation, "field 'llNavigation' and method 'onViewClicked'");
        target.llNavigation = Utils.castView(view, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
        this.navigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_add_collect, "field 'llAddCollect' and method 'onViewClicked'");
        target.llAddCollect = Utils.castView(view2, R.id.ll_add_collect, "field 'llAddCollect'", LinearLayout.class);
        this.addCollectView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names only the method because no field receives this view.
        View view3 = Utils.findRequiredView(source, R.id.ll_huizhi, "method 'onViewClicked'");
        this.huizhiView = view3;
        // All three listeners call the same onViewClicked, and the debounce flag is shared, so a
        // second click on any of them before the re-enable runs is dropped.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapLongPressDialog target = this.target;
        if (target != null) {
            // Nulling target first makes any later unbind throw.
            this.target = null;
            target.tvPressAddress = null;
            target.tvDistance = null;
            target.tvPosition = null;
            target.llNavigation = null;
            target.llAddCollect = null;
            this.navigationView.setOnClickListener(null);
            this.navigationView = null;
            this.addCollectView.setOnClickListener(null);
            this.addCollectView = null;
            this.huizhiView.setOnClickListener(null);
            this.huizhiView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
