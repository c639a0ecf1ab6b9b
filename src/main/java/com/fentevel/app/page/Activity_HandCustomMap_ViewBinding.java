/*
 * Fills the view fields of Activity_HandCustomMap by id and wires five of them to
 * target.onViewClicked. Those five are the location-system, tile-size, min-level and max-level
 * rows and the confirm text. Each click goes through a DebouncingOnClickListener, which ignores
 * further clicks until its posted re-enable runs on the main thread, so a quick double tap calls
 * onViewClicked once. References to the five clickable views are kept here so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_HandCustomMap_ViewBinding implements Unbinder {
    private Activity_HandCustomMap target;

    /**
     * These references are held apart from the activity's fields because those fields are nulled
     * in unbind before the listeners are removed.
     */
    private View rlLocationSystemView;
    private View rlTileSizeView;
    private View rlMapMinLevelView;
    private View rlMapMaxLevelView;
    private View tvSureView;

    @UiThread
    public Activity_HandCustomMap_ViewBinding(Activity_HandCustomMap target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_HandCustomMap_ViewBinding(final Activity_HandCustomMap target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
        View view;
        // Each clickable view is first looked up as a plain View so the listener can be attached.
        // It is then cast separately to fill the typed field, and the description string is only
        // used in the error message.
        view = Utils.findRequiredView(source, R.id.rl_location_system, "field 'rlLocationSystem' and method 'onViewClicked'");
        target.rlLocationSystem = Utils.castView(view, R.id.rl_location_system, "field 'rlLocationSystem'", RelativeLayout.class);
        rlLocationSystemView = view;
        // All five listeners route to the same onViewClicked, so the activity must tell them apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTileSize = Utils.findRequiredViewAsType(source, R.id.tv_tile_size, "field 'tvTileSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_tile_size, "field 'rlTileSize' and method 'onViewClicked'");
        target.rlTileSize = Utils.castView(view, R.id.rl_tile_size, "field 'rlTileSize'", RelativeLayout.class);
        rlTileSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvLevelMin = Utils.findRequiredViewAsType(source, R.id.tv_level_min, "field 'tvLevelMin'", TextView.class);
        // llChangeLevel is bound as a field only and gets no click listener here.
        target.llChangeLevel = Utils.findRequiredViewAsType(source, R.id.ll_change_level, "field 'llChangeLevel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_map_min_level, "field 'rlMapMinLevel' and method 'onViewClicked'");
        target.rlMapMinLevel = Utils.castView(view, R.id.rl_map_min_level, "field 'rlMapMinLevel'", RelativeLayout.class);
        rlMapMinLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvLevelMax = Utils.findRequiredViewAsType(source, R.id.tv_level_max, "field 'tvLevelMax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_map_max_level, "field 'rlMapMaxLevel' and method 'onViewClicked'");
        target.rlMapMaxLevel = Utils.castView(view, R.id.rl_map_max_level, "field 'rlMapMaxLevel'", RelativeLayout.class);
        rlMapMaxLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etParam = Utils.findRequiredViewAsType(source, R.id.et_param, "field 'etParam'", EditText.class);
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
        // The confirm text is wired to the same onViewClicked as the four rows.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etNetParam = Utils.findRequiredViewAsType(source, R.id.et_net_param, "field 'etNetParam'", EditText.class);
        target.etNetUrl = Utils.findRequiredViewAsType(source, R.id.et_net_url, "field 'etNetUrl'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_HandCustomMap target = this.target;
        // The target is cleared first, so a second unbind throws IllegalStateException before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etName = null;
        target.tvSystem = null;
        target.rlLocationSystem = null;
        target.tvTileSize = null;
        target.rlTileSize = null;
        target.tvLevelMin = null;
        target.llChangeLevel = null;
        target.rlMapMinLevel = null;
        target.tvLevelMax = null;
        target.rlMapMaxLevel = null;
        target.etParam = null;
        target.etUrl = null;
        target.tvSure = null;
        target.etNetParam = null;
        target.etNetUrl = null;

        // The listeners hold the captured target, so removing them stops clicks after unbind from
        // reaching the activity. The saved references are then dropped as well.
        rlLocationSystemView.setOnClickListener(null);
        rlLocationSystemView = null;
        rlTileSizeView.setOnClickListener(null);
        rlTileSizeView = null;
        rlMapMinLevelView.setOnClickListener(null);
        rlMapMinLevelView = null;
        rlMapMaxLevelView.setOnClickListener(null);
        rlMapMaxLevelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
