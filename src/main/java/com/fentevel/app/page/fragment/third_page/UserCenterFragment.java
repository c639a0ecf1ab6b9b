/*
 * Builds the user-center page: profile header, VIP card, collection and track counts, a version
 * line, and entries that open other activities. Login state comes from UserHelper's token and the
 * User cached in SettingsStore under AppState.userCacheKey. setUserView paints the page from that
 * user, and setDefaultEmptyView resets it to the logged-out look. The presenter's results arrive
 * through the UserInfoView callbacks. A local broadcast, onHiddenChanged, pull-to-refresh and
 * activity results for request codes 100 and 105 all trigger repaints.
 */
package com.fentevel.app.page.fragment.third_page;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fentevel.app.R;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.LableOrCollectionCountBean;
import com.fentevel.app.bean.OrderDiscountInfoResp;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.helper.ShareHelper;
import com.fentevel.app.page.Activity_ContactUs;
import com.fentevel.app.page.Activity_HandVipManage;
import com.fentevel.app.page.Activity_Instruction;
import com.fentevel.app.page.Activity_MyCollections;
import com.fentevel.app.page.Activity_MyGisPhoto;
import com.fentevel.app.page.Activity_MyOfflineMaps;
import com.fentevel.app.page.Activity_MyPromoteOrderManage;
import com.fentevel.app.page.Activity_MyTrackers;
import com.fentevel.app.page.Activity_RewardRecharge;
import com.fentevel.app.page.Activity_Setting;
import com.fentevel.app.page.Activity_UserControl;
import com.fentevel.app.page.Activity_UserInfomation;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.page_base.BaseFragment;
import com.fentevel.app.user.info.UserInfoPresenter;
import com.fentevel.app.user.info.UserInfoView;
import com.fentevel.app.util.AppUtils;
import com.fentevel.app.util.UpdateDialogHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的 UserCenterFragment
 *
 */

public class UserCenterFragment extends BaseFragment<UserInfoPresenter> implements UserInfoView {
    /**
     * Created eagerly and returned by getInstance, so every caller of getInstance shares this one
     * fragment.
     */
    private static UserCenterFragment userCenterFragment = new UserCenterFragment();
    @BindView(R.id.tv_userId)
    TextView tvUserId;            //用户  ID
    @BindView(R.id.tv_userName)
    TextView tvUserName;      //用户名
    @BindView(R.id.iv_userImage)
    CircleImageView ivUserLogo;  //用户头像
    @BindView(R.id.rl_offLine_map)
    RelativeLayout rlOfflineMapView;    //线下地图
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_vip)
    ImageView ivVipIcon;
    @BindView(R.id.tv_vip_notice)
    TextView tvVipNotice;
    @BindView(R.id.rl_reward)
    RelativeLayout rlReward;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectionCounts;//收藏个数
    @BindView(R.id.tv_road_line_count)
    TextView tvRoadLineCount;   //轨迹个数

    @BindView(R.id.rl_user_hand_vip_manage)
    RelativeLayout rlUserBandVipManage; //用户管理VIP权限
    @BindView(R.id.tv_vip_button)
    TextView tvVipButton;
    @BindView(R.id.ll_govip)
    LinearLayout llGoVip;
    private String qqGroupKey;

    public static UserCenterFragment getInstance() {
        return userCenterFragment;
    }

    @BindView(R.id.rl_user_manage)
    RelativeLayout rlUserManage;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_new)
    ImageView ivVersionNew;


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.rl_my_promote_order)
    RelativeLayout rlMyPromoteOrder;  //我的推荐码

    /**
     * Holds the last successful version response that had data; toNewVersion opens the update
     * dialog only while this is set.
     */
    private VersionCodeResp versionCode;

    @BindView(R.id.ll_has_newversion)
    LinearLayout llHasNewVersion;

    @Override
    public void initImmersionBar() {
        // The 0.2F is the status-bar alpha ImmersionBar applies on devices that cannot show dark
        // status-bar icons.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true, 0.2F).init();

        // With a token, the spinner keeps running until refreshUser calls finishRefresh. Without
        // one, only the local track count is reread and the spinner stops at once.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (UserHelper.hasToken(getContext())) {
                    presenter.loadUser(UserHelper.getUserId(getContext()));
                } else {
                    setTrackersCount();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Context context = getContext();
        // The cached user is read on every hide or show change, so the header is repainted even
        // when the page is being hidden.
        User user = (User) SettingsStore.getInstance(context).getObject(context, AppState.userCacheKey);
        if (user != null) {
            setUserView(user);
        } else {
            setDefaultEmptyView();
        }
        // On becoming visible, a cached user gets a fresh collection-count request, the VIP row
        // may be revealed and the local track count is reread.
        if (!hidden) {
            if (user != null) {
                presenter.loadCollectionCount(UserHelper.getUserId(context));
            }

        }
        if (!hidden) {
            // This only reveals the VIP row; a false flag leaves its current visibility unchanged.
            if(AppState.updateAvailable){
                rlVip.setVisibility(View.VISIBLE);
            }
            setTrackersCount();
        }
    }

    /**
     * 设置收藏个数
     *
     * @param bean
     */
    @Override
    public void getCollectionCount(LableOrCollectionCountBean bean) {
        // The count is written only for a successful response with data; otherwise the text keeps
        // its last value, such as the "0" set by setDefaultEmptyView.
        if (bean.isStatus()) {
            if (bean.getData() != null) {
                tvCollectionCounts.setText("" + bean.getData().getCount());
            }
        }
    }

    @Override
    public void refreshUser(UserResp bean) {
        // finishRefresh runs after a null, failed or successful response alike, ending the spinner
        // started in onRefresh.
        if (bean != null) {
            if (bean.getStatus()) {
                User user = bean.getData().getUser();
                // The fresh user replaces the cached one before painting, so later reads in
                // onHiddenChanged, checkLogin and the broadcast receiver see the same data as the
                // header.
                SettingsStore.getInstance(getContext()).putObject(getContext(), AppState.userCacheKey, user);
                setUserView(user);
            }
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void changeError(String msg) {
        ToastUtil.showToastTextLong(getContext(), msg);
    }

    @Override
    public void getVersionSuccess(VersionCodeResp resp) {

        if (resp.isStatus()) {
            if (resp.getData() != null) {
                // Stored before the comparison, so toNewVersion can open the dialog even when no
                // newer version was found.
                this.versionCode = resp;
                VersionCodeResp.DataBean.VersionBean version = resp.getData().getVersion();
                // A -1 result is treated as "installed version is older"; any other result leaves
                // the line showing the current version set in initView.
                if (AppUtils.compareVersion(AppUtils.getVersionName(getContext()), version.getVersion()) == -1) {
                    tvVersion.setText("发现新版本");
                    ivVersionNew.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onOpenReward(ConfigSimpleResp resp) {
        if (resp.isStatus()) {
            if (resp.getData() != null) {
                int value = resp.getData().getValue();  //1 有这个功能，其他值无这个功能
                // Only value 1 shows the reward entry and any other value hides it; a failed or
                // empty response leaves its visibility untouched.
                if (value == 1) {
                    rlReward.setVisibility(View.VISIBLE);
                } else {
                    rlReward.setVisibility(View.GONE);

                }
            }
        }
    }


    /**
     * Set by getOrderDiscountInfoSuccess and cleared by setDefaultEmptyView; toMyPromoteOrder
     * passes it as the "data" extra and does nothing while it is null.
     */
    private OrderDiscountInfoResp.DataBean.DiscountBean discountInfo;

    @Override
    public void getOrderDiscountInfoSuccess(OrderDiscountInfoResp bean) {
        // A successful response with no discount stores null, but the promote row is only ever
        // shown here; hiding it is left to setDefaultEmptyView.
        if (bean != null && bean.isStatus()) {
            discountInfo = bean.getData().getDiscount();
            if (discountInfo != null) {
                rlMyPromoteOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }


    @Override
    protected void initData() {

    }

    /**
     * Does nothing without a token. With a token, it requests the collection count and the
     * discount info and paints the header from the cached user. onActivityResult re-runs it after
     * result 100.
     */
    public void checkLogin() {
        Context context = getContext();
        boolean hasToken = UserHelper.hasToken(context);
        if (hasToken) {
            presenter.loadCollectionCount(UserHelper.getUserId(context));
            User user = (User) SettingsStore.getInstance(context).getObject(context, AppState.userCacheKey);
            // The cached user may be null here; setUserView then takes its else branch and only
            // hides the VIP icon and the hand-VIP row.
            setUserView(user);
            presenter.loadOrderDiscountInfo(UserHelper.getUserId(context)); //获取优惠码记录
        }
    }

    /**
     * 进入页面
     */
    @SuppressLint({"CheckResult", "StringFormatInvalid"})
    @Override
    protected void initView(View view) {
        // Publishes this fragment's avatar view through the shared AppState field.
        AppState.avatarImage = ivUserLogo;
        checkLogin();
        // The version and reward-switch requests are made on every initView whatever the login
        // state; their results arrive in getVersionSuccess and onOpenReward.
        presenter.loadVersion();
        presenter.loadRewardOpen();
        String versionName = AppUtils.getVersionName(getContext());
        if (!TextUtils.isEmpty(versionName)) {
            // getVersionSuccess may later replace this text with the new-version notice.
            tvVersion.setText("当前版本：" + versionName);
        }
        setTrackersCount();
    }

    private void setTrackersCount() {
        // The count comes from the local TrackerDao, not the presenter, and is reread on init, on
        // showing the page and on a logged-out refresh; a null list leaves the old text.
        List trackerList = TrackerDao.getInstance().findAll();
        if (trackerList != null) {
            tvRoadLineCount.setText("" + trackerList.size());
        }
    }

    private void setUserView(User user) {

        if (user != null) {

            // Glide shows user_default_logo while the avatar loads and when it fails to load.
            com.bumptech.glide.Glide.with(this)
                    .load(user.getAvatar())
                    .apply(new RequestOptions().error(R.drawable.user_default_logo).placeholder(R.drawable.user_default_logo))
                    .into(ivUserLogo);
            tvUserId.setVisibility(View.VISIBLE);
            // The nickname is preferred, and a null or empty nickname falls back to the login
            // name; the ID line is the same in both branches.
            if (!TextUtils.isEmpty(user.getUserNickname())) {
                tvUserName.setText("用户名：" + user.getUserNickname());
                tvUserId.setText("ID：" + user.getId());
            } else {
                tvUserName.setText("用户名：" + user.getUserLogin());
                tvUserId.setText("ID：" + user.getId());

            }

            // The manage entry is shown here and hidden again by setDefaultEmptyView.
            if (user.getUserType() == 3) {  //管理员
                rlUserManage.setVisibility(View.VISIBLE);
            }
            // This only reveals the VIP icon; the null-user branch below and setDefaultEmptyView
            // hide it.
            if(AppState.updateAvailable){
                ivVipIcon.setVisibility(View.VISIBLE);
            }
            // VIP state is read from UserHelper rather than from the user argument; only the
            // expiry date comes from the user.
            if (UserHelper.isVip(getContext())) {
                // Default status 4 shows fixed expiry text instead of user.getVipEndTime(). Every
                // branch makes llGoVip visible; only the texts and the icon differ.
                if (UserHelper.getDefaultStatus(getContext()) == 4) {
                    ivVipIcon.setBackgroundResource(R.drawable.yes_vip);
                    tvVipNotice.setText("到期时间：永久会员");
                    tvVipButton.setText("去续费");
                    llGoVip.setVisibility(View.VISIBLE);
                } else {
                    llGoVip.setVisibility(View.VISIBLE);
                    ivVipIcon.setBackgroundResource(R.drawable.yes_vip);
                    tvVipNotice.setText("到期时间：" + user.getVipEndTime());
                    tvVipButton.setText("去续费");
                }
            } else {
                llGoVip.setVisibility(View.VISIBLE);
                ivVipIcon.setBackgroundResource(R.drawable.no_vip);
                tvVipNotice.setText("开通会员享受超多权益");
                tvVipButton.setText("去开通");
            }
            int userId = user.getId();
            // The hand-VIP entry is shown only for this one user id; it is hidden again in the
            // null branch and by setDefaultEmptyView.
            if (userId == 792576) {
                rlUserBandVipManage.setVisibility(View.VISIBLE);
            }
        } else {
            // A null user hides only these two views; the name, ID and avatar keep whatever they
            // showed before.
            ivVipIcon.setVisibility(View.GONE);
            rlUserBandVipManage.setVisibility(View.GONE);
        }

    }

    /**
     * Registered in onActivityCreated and unregistered in onDestroyView, where it is nulled so a
     * later destroy does not unregister it twice.
     */
    private BroadcastReceiver userViewReceiver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Only intents sent through LocalBroadcastManager with this action reach the receiver;
        // system-wide broadcasts do not.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        userViewReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The two extras are checked independently. An intent with both set repaints from
                // the cache and then resets, so it ends on the logged-out view.
                boolean isRefreshUser = intent.getBooleanExtra("refresh_user", false);
                if (isRefreshUser) {
                    User user = (User) SettingsStore.getInstance(context).getObject(context, AppState.userCacheKey);
                    setUserView(user);
                }
                boolean isCleared = intent.getBooleanExtra("clear_user_view", false);
                if (isCleared) {
                    setDefaultEmptyView();
                }
            }
        };
        broadcastManager.registerReceiver(userViewReceiver, intentFilter);

    }

    @Override
    public void onDestroyView() {
        if (userViewReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(userViewReceiver);
            userViewReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is used by every login launch and by the collections and user-manage
        // entries; any of them returning result 100 re-runs checkLogin.
        if (requestCode == 100) {  //登录成功
            if (resultCode == 100) {
                checkLogin();
            }
        }

        // Only the settings page is started with 105, and a 105 result resets the page to the
        // logged-out look.
        if (requestCode == 105) {
            if (resultCode == 105) {
                setDefaultEmptyView();
            }
        }

    }

    /**
     * Resets every user-dependent view to the logged-out state and drops discountInfo, so the
     * promote entry stays hidden and inert until a new discount response arrives. The go-VIP
     * button stays visible with its sign-up text.
     */
    private void setDefaultEmptyView() {
        tvUserName.setText("请登录");
        tvUserId.setVisibility(View.GONE);
        tvCollectionCounts.setText("0");
        rlUserManage.setVisibility(View.GONE);
        ivUserLogo.setImageResource(R.drawable.user_default_logo);
        ivVipIcon.setVisibility(View.GONE);
        ivVipIcon.setBackgroundResource(R.drawable.no_vip);
        tvVipNotice.setText("开通会员享受超多权益");
        tvVipButton.setText("去开通");
        llGoVip.setVisibility(View.VISIBLE);
        rlUserBandVipManage.setVisibility(View.GONE);
        if (discountInfo != null) {
            discountInfo = null;
        }
        rlMyPromoteOrder.setVisibility(View.GONE);
    }

    private void toGisPhoto() {
        startActivity(new Intent(getContext(), Activity_MyGisPhoto.class));
    }

    /**
     * 去我的收藏
     */
    private void toCollectPage() {

        // Both branches use request 100, so coming back from either the collections page or the
        // login page with result 100 triggers checkLogin.
        if (UserHelper.hasToken(getContext())) {
            startActivityForResult(new Intent(getContext(), Activity_MyCollections.class), 100);
        } else {
            startActivityForResult(new Intent(getContext(), Activity_UserLogin.class), 100);
        }

    }

    /**
     * 跳转线下地图
     */
    private void toMyOfflineMap() {
        // Offline maps open without asking for a result; only the login path reports back through
        // request 100.
        if (UserHelper.hasToken(getContext())) {
            startActivity(new Intent(getContext(), Activity_MyOfflineMaps.class));

        } else {
            startActivityForResult(new Intent(getContext(), Activity_UserLogin.class), 100);
        }

    }

    /**
     * 跳转我的推广页面
     */
    private void toMyPromoteOrder() {
        // Does nothing when no discount has been loaded; in that state the row is hidden by
        // setDefaultEmptyView or was never shown.
        if (discountInfo != null) {
            Intent intent = new Intent(getContext(), Activity_MyPromoteOrderManage.class);
            intent.putExtra("data", discountInfo);
            startActivity(intent);
        }
    }


    /**
     * 跳转设置页面
     */
    private void toSettingPage() {
        startActivityForResult(new Intent(getContext(), Activity_Setting.class), 105);
    }

    /**
     * 跳转联系我们
     */
    private void toContactUs() {

        Intent intent = new Intent(getContext(), Activity_ContactUs.class);
        intent.putExtra("data", "cooperation");
        startActivity(intent);
    }

    /**
     * 新版本更新
     */
    private void toNewVersion() {
        // Uses the response saved by getVersionSuccess even when it held no newer version;
        // setIsHot(0) changes that stored object before the dialog receives it.
        if (versionCode != null && versionCode.getData() != null) {
            VersionCodeResp.DataBean.VersionBean versionBean = versionCode.getData().getVersion();
            if (versionBean != null) {
                versionBean.setIsHot(0);
                UpdateDialogHelper.getInstance().showUpdateDialog(getActivity(), versionCode);
            }
        }
    }


    @OnClick({R.id.ll_collect, R.id.ll_road_line, R.id.rl_offLine_map, R.id.rl_user_manage,
            R.id.ll_user_info, R.id.ll_goreward, R.id.rl_user_hand_vip_manage,
            R.id.ll_has_newversion, R.id.rl_cooperation, R.id.ll_govip, R.id.rl_my_promote_order,
            R.id.rl_my_gisphoto, R.id.rl_setting, R.id.rl_use_word, R.id.rl_share})
    public void onViewClicked(View view) {
        Context context = getContext();
        switch (view.getId()) {
            case R.id.rl_my_gisphoto:
                toGisPhoto();
                break;
            case R.id.ll_user_info:
                // A logged-in user gets the profile page; otherwise login starts with request 100,
                // like the other guarded entries.
                if (UserHelper.hasToken(getContext())) {
                    Intent intent = new Intent(getContext(), Activity_UserInfomation.class);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getContext(), Activity_UserLogin.class), 100);
                }
                break;
            case R.id.rl_offLine_map:  //离线地图
                toMyOfflineMap();
                break;
            case R.id.ll_collect:
                toCollectPage();
                break;
            case R.id.ll_road_line:
                toRoadLine();
                break;
            case R.id.rl_user_manage:
                toUserManage();
                break;
            case R.id.ll_has_newversion:
                toNewVersion();
                break;
            case R.id.rl_cooperation:
                toContactUs();
                break;
            case R.id.ll_govip:
                toVipPay();
                break;
            case R.id.rl_share:
                shareApp();
                break;
            case R.id.ll_goreward:
                toRewardPay();
                break;
            case R.id.rl_user_hand_vip_manage:
                toHandVipManage();
                break;
            case R.id.rl_setting:
                toSettingPage();
                break;
            case R.id.rl_use_word:
                useWord();
                break;
            case R.id.rl_my_promote_order:
                toMyPromoteOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 打开使用文档
     */
    private void useWord() {
        Intent intent = new Intent(getContext(), Activity_Instruction.class);
        intent.putExtra("title", "六寸互动地图-帮助文档");
        // The help-page address is passed through Net_Retrofit.localUrl with the key "page", and
        // the resulting URL goes to the instruction page as the "url" extra.
        intent.putExtra("url", Net_Retrofit.localUrl("page", "http://www.mapapp.example/help/help.html"));
        startActivity(intent);
    }

    /**
     * 设置赞赏
     */
    private void toRewardPay() {
        if (UserHelper.hasToken(getContext())) {
            startActivity(new Intent(getContext(), Activity_RewardRecharge.class));
        } else {
            startActivityForResult(new Intent(getContext(), Activity_UserLogin.class), 100);
        }
    }


    /**
     * 轨迹记录
     */
    private void toRoadLine() {
        startActivity(new Intent(getContext(), Activity_MyTrackers.class));
    }

    private void shareApp() {
        // Share type 0 with an empty title and text; what is shared is decided inside ShareHelper.
        ShareHelper.shareByType(getActivity(), 0, "", "");
    }

    /**
     * 用户管理
     */
    private void toUserManage() {
        Intent intent = new Intent(getContext(), Activity_UserControl.class);
        // Passes the current user's id; the page returns under request 100, and result 100 re-runs
        // checkLogin.
        intent.putExtra("userId", UserHelper.getUserId(getContext()));
        startActivityForResult(intent, 100);
    }

    /**
     * VIP充值
     */
    private void toVipPay() {
        if (UserHelper.hasToken(getContext())) {
            // Recharge opens without a result request; only the login path reports back through
            // request 100.
            startActivity(new Intent(getContext(), Activity_VipRecharge.class));
        } else {
            startActivityForResult(new Intent(getContext(), Activity_UserLogin.class), 100);
        }
    }

    /**
     * 手工 VIP角色管理
     */
    private void toHandVipManage() {

        // The login check applies here too, although setUserView shows this entry for a single
        // user id only.
        if (UserHelper.hasToken(getContext())) {
            startActivity(new Intent(getContext(), Activity_HandVipManage.class));
        } else {
            startActivityForResult(new Intent(getContext(), Activity_UserLogin.class), 100);
        }
    }


}
