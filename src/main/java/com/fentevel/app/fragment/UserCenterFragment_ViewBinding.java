/*
 * Connects a UserCenterFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id under the given root, stores the typed ones in the fragment's fields, and
 * gives sixteen views a click listener that forwards to the fragment's single onViewClicked
 * method. Every view that gets a listener is also kept in a field of this binder, so that unbind
 * can later detach the listeners and clear the fragment's view fields. The constructor must run on
 * the UI thread after the layout exists, and unbind is meant to be called once, when the
 * fragment's view is torn down.
 */
package com.fentevel.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private UserCenterFragment target;

    /**
     * Each of these holds a clickable view so that unbind can remove its listener; several of
     * them, such as the user-info and collect rows, are not fragment fields and are reachable only
     * through this binder.
     */
    private View rlOffLineMapView;
    private View rlUserManageView;
    private View rlUserInfoView;
    private View llCollectView;
    private View llRoadLineView;
    private View rlCollectView;
    private View rlLableView;
    private View rlShareView;
    private View rlSettingView;
    private View rlVersionView;
    private View rlAboutUsView;
    private View rlJoinQqView;
    private View llUserInfoView;
    private View rlTrackerView;
    private View rlUseWordView;
    private View rlMyGisphotoView;

    /**
     * source is the root of the fragment's layout. Every lookup is required, so if any id is
     * missing under it, the lookup throws with a message naming the field or method from its
     * description string, and the fragment is left only partly bound.
     */
    @UiThread
    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;

        // A temporary reused for each clickable view: the view is found first, cast into a
        // fragment field where one exists, then saved and given a listener.
        View view;
        // Finds the view and checks that it is a TitleBar in one step; a view of any other class
        // makes the lookup fail, with the description naming the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'ivUserImage'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
        target.tvRoadLineCount = Utils.findRequiredViewAsType(source, R.id.tv_road_line_count, "field 'tvRoadLineCount'", TextView.class);
        // The lookup and the cast are separate steps here because this one view both fills a
        // fragment field and gets a click listener, so the description mentions both.
        view = Utils.findRequiredView(source, R.id.rl_offLine_map, "field 'rlOffLineMap' and method 'onViewClicked'");
        target.rlOffLineMap = Utils.castView(view, R.id.rl_offLine_map, "field 'rlOffLineMap'", RelativeLayout.class);
        rlOffLineMapView = view;
        // After one click, DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread has processed the current one. doClick receives the clicked view,
        // which lets onViewClicked tell the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_user_manage, "field 'rlUserManage' and method 'onViewClicked'");
        target.rlUserManage = Utils.castView(view, R.id.rl_user_manage, "field 'rlUserManage'", RelativeLayout.class);
        rlUserManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rl_user_info is only wired for clicks, so no cast and no fragment field are involved;
        // the view is kept here solely so that unbind can reach it.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        rlUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_road_line, "method 'onViewClicked'");
        llRoadLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onViewClicked'");
        rlCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lable, "method 'onViewClicked'");
        rlLableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
        rlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
        rlSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
        rlVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
        rlAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_join_qq, "method 'onViewClicked'");
        rlJoinQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
        llUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tracker, "method 'onViewClicked'");
        rlTrackerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_use_word, "method 'onViewClicked'");
        rlUseWordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_gisphoto, "method 'onViewClicked'");
        rlMyGisphotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local before the field is nulled, so the rest of the method
        // can still reach it.
        UserCenterFragment target = this.target;
        // A second call finds target already null and fails here, before it reaches the cleanup
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eight fragment fields assigned in the constructor are cleared, so the fragment
        // keeps no references to views of a torn-down layout.
        target.titleBar = null;
        target.ivUserImage = null;
        target.tvUserName = null;
        target.tvUserId = null;
        target.tvRoadLineCount = null;
        target.rlOffLineMap = null;
        target.tvCollectCount = null;
        target.rlUserManage = null;

        // Each listener captures the fragment, so removing it means the view no longer references
        // the fragment through this binder. The field is then nulled to drop the binder's own
        // reference to the view.
        rlOffLineMapView.setOnClickListener(null);
        rlOffLineMapView = null;
        rlUserManageView.setOnClickListener(null);
        rlUserManageView = null;
        rlUserInfoView.setOnClickListener(null);
        rlUserInfoView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llRoadLineView.setOnClickListener(null);
        llRoadLineView = null;
        rlCollectView.setOnClickListener(null);
        rlCollectView = null;
        rlLableView.setOnClickListener(null);
        rlLableView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        rlSettingView.setOnClickListener(null);
        rlSettingView = null;
        rlVersionView.setOnClickListener(null);
        rlVersionView = null;
        rlAboutUsView.setOnClickListener(null);
        rlAboutUsView = null;
        rlJoinQqView.setOnClickListener(null);
        rlJoinQqView = null;
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        rlTrackerView.setOnClickListener(null);
        rlTrackerView = null;
        rlUseWordView.setOnClickListener(null);
        rlUseWordView = null;
        // This last pair matches the last listener set in the constructor. Any clickable view
        // added there needs a matching pair here, or its listener and reference will outlive
        // unbind.
        rlMyGisphotoView.setOnClickListener(null);
        rlMyGisphotoView = null;
    }
}
