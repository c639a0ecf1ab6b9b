/*
 * Connects UserCenterFragment's layout to the fragment. The constructor looks up twenty views in
 * source and writes them into the fragment's fields. It also attaches debounced click listeners to
 * fifteen views, and every listener forwards to target.onViewClicked(v). Six of the clickable
 * views are also fragment fields; the other nine are held only by this binding so that they can be
 * detached later. unbind() clears the twenty fields and the fifteen listeners; it must follow the
 * constructor and may run only once.
 */
package com.fentevel.app.page.fragment.third_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.fentevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * One reference per clickable view, fifteen in all. unbind uses them to remove listeners,
   * including on views the fragment never stores.
   */
  private View viewOfflineMap;

  private View viewUserManage;

  private View viewHasNewVersion;

  private View viewGoVip;

  private View viewUserBandVipManage;

  private View viewMyPromoteOrder;

  private View viewCollect;

  private View viewRoadLine;

  private View viewShare;

  private View viewSetting;

  private View viewUserInfo;

  private View viewUseWord;

  private View viewMyGisPhoto;

  private View viewGoReward;

  private View viewCooperation;

  /**
   * Lookups run in layout-field order and stop at the first failure. A missing id, or a view of
   * the wrong class, throws IllegalStateException and leaves the fragment only partly bound. Any
   * field assigned before the failing line is set; everything after it stays unset.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'ivUserLogo'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvRoadLineCount = Utils.findRequiredViewAsType(source, R.id.tv_road_line_count, "field 'tvRoadLineCount'", TextView.class);
    // This pattern binds a view both as a fragment field and as a click source: one lookup, then
    // castView checks the class. For rl_offLine_map, the fragment gets a RelativeLayout and this
    // binding keeps the plain View for unbind.
    view = Utils.findRequiredView(source, R.id.rl_offLine_map, "field 'rlOfflineMapView' and method 'onViewClicked'");
    target.rlOfflineMapView = Utils.castView(view, R.id.rl_offLine_map, "field 'rlOfflineMapView'", RelativeLayout.class);
    viewOfflineMap = view;
    // The listener holds the final target parameter, so the view refers to the fragment until
    // unbind sets the listener to null. The debounce ignores a second tap that comes in before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCollectionCounts = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectionCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_manage, "field 'rlUserManage' and method 'onViewClicked'");
    target.rlUserManage = Utils.castView(view, R.id.rl_user_manage, "field 'rlUserManage'", RelativeLayout.class);
    viewUserManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_has_newversion, "field 'llHasNewVersion' and method 'onViewClicked'");
    target.llHasNewVersion = Utils.castView(view, R.id.ll_has_newversion, "field 'llHasNewVersion'", LinearLayout.class);
    viewHasNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVersionNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivVersionNew'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // rl_vip and rl_reward are bound as fields only, with no listener. Taps for those areas come
    // from ll_govip and ll_goreward further down.
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    target.tvVipNotice = Utils.findRequiredViewAsType(source, R.id.tv_vip_notice, "field 'tvVipNotice'", TextView.class);
    target.tvVipButton = Utils.findRequiredViewAsType(source, R.id.tv_vip_button, "field 'tvVipButton'", TextView.class);
    // Bound as RefreshLayout. The element at R.id.refreshLayout must be an instance of that class, or this
    // lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVipIcon'", ImageView.class);
    target.rlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rlReward'", RelativeLayout.class);
    // ll_govip is both stored as llGoVip and clickable, so unbind must clear it in two places: the
    // fragment field and viewGoVip's listener.
    view = Utils.findRequiredView(source, R.id.ll_govip, "field 'llGoVip' and method 'onViewClicked'");
    target.llGoVip = Utils.castView(view, R.id.ll_govip, "field 'llGoVip'", LinearLayout.class);
    viewGoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_hand_vip_manage, "field 'rlUserBandVipManage' and method 'onViewClicked'");
    target.rlUserBandVipManage = Utils.castView(view, R.id.rl_user_hand_vip_manage, "field 'rlUserBandVipManage'", RelativeLayout.class);
    viewUserBandVipManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_promote_order, "field 'rlMyPromoteOrder' and method 'onViewClicked'");
    target.rlMyPromoteOrder = Utils.castView(view, R.id.rl_my_promote_order, "field 'rlMyPromoteOrder'", RelativeLayout.class);
    viewMyPromoteOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From ll_collect onward the views are click-only and have no fragment field. Since all of
    // them share onViewClicked, that method must separate them using v.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_road_line, "method 'onViewClicked'");
    viewRoadLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_word, "method 'onViewClicked'");
    viewUseWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_gisphoto, "method 'onViewClicked'");
    viewMyGisPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goreward, "method 'onViewClicked'");
    viewGoReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_cooperation is the last required lookup, so a layout without it fails only after every
    // earlier field and listener has been set.
    view = Utils.findRequiredView(source, R.id.rl_cooperation, "method 'onViewClicked'");
    viewCooperation = view;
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
    UserCenterFragment target = this.target;
    // A null target means unbind already ran. Throwing here prevents the listener loop below from
    // calling setOnClickListener on references that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the field resets makes the guard above reject any later call,
    // even if a step below throws.
    this.target = null;
    // All twenty fields set by the constructor are reset, so any fragment code that reads them
    // after unbind sees null.
    target.titleBar = null;
    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvRoadLineCount = null;
    target.rlOfflineMapView = null;
    target.tvCollectionCounts = null;
    target.rlUserManage = null;
    target.llHasNewVersion = null;
    target.ivVersionNew = null;
    target.tvVersion = null;
    target.rlVip = null;
    target.tvVipNotice = null;
    target.tvVipButton = null;
    target.refreshLayout = null;
    target.ivVipIcon = null;
    target.rlReward = null;
    target.llGoVip = null;
    target.rlUserBandVipManage = null;
    target.rlMyPromoteOrder = null;

    // Removing the listeners drops each captured fragment reference from the views. The binding's
    // own view fields are nulled so the binding no longer holds the layout either.
    viewOfflineMap.setOnClickListener(null);
    viewOfflineMap = null;
    viewUserManage.setOnClickListener(null);
    viewUserManage = null;
    viewHasNewVersion.setOnClickListener(null);
    viewHasNewVersion = null;
    viewGoVip.setOnClickListener(null);
    viewGoVip = null;
    viewUserBandVipManage.setOnClickListener(null);
    viewUserBandVipManage = null;
    viewMyPromoteOrder.setOnClickListener(null);
    viewMyPromoteOrder = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewRoadLine.setOnClickListener(null);
    viewRoadLine = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewUseWord.setOnClickListener(null);
    viewUseWord = null;
    viewMyGisPhoto.setOnClickListener(null);
    viewMyGisPhoto = null;
    viewGoReward.setOnClickListener(null);
    viewGoReward = null;
    // rl_cooperation is the last of the fifteen. With its listener removed, none of the views
    // attached in the constructor points back to the fragment.
    viewCooperation.setOnClickListener(null);
    viewCooperation = null;
  }
}
