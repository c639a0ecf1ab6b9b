/*
 * Connects SearchLatLonActivity to its layout. The constructor finds each required view under the
 * given root, stores it in the activity's fields, and routes clicks on the confirm button and the
 * three rows to onViewClicked. The clickable views are also kept here so that unbind() can detach
 * their listeners and null every reference; after that the activity's view fields must not be
 * used.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class SearchLatLonActivity_ViewBinding implements Unbinder {
    private SearchLatLonActivity target;

    private View btnSureView;
    private View rlChangeView;
    private View rlLonView;
    private View rlLatView;

    @UiThread
    public SearchLatLonActivity_ViewBinding(SearchLatLonActivity target) {
        // With no root given, the whole window's decor view is searched, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchLatLonActivity_ViewBinding(final SearchLatLonActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws at once, and the quoted text names the field in
        // the error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
        target.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
        target.tvLatlonType = Utils.findRequiredViewAsType(source, R.id.tv_latlon_type, "field 'tvLatlonType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_change, "method 'onViewClicked'");
        rlChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lon, "method 'onViewClicked'");
        rlLonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lat, "method 'onViewClicked'");
        rlLatView = view;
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
        SearchLatLonActivity target = this.target;
        // target is cleared on the first call, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.btnSure = null;
        target.tvLat = null;
        target.tvLon = null;
        target.tvLatlonType = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so views that
        // outlive it do not keep it reachable.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        rlChangeView.setOnClickListener(null);
        rlChangeView = null;
        rlLonView.setOnClickListener(null);
        rlLonView = null;
        rlLatView.setOnClickListener(null);
        rlLatView = null;
    }
}
