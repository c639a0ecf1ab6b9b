/*
 * Fragment for the user center screen. When its view is created it puts the avatar view into
 * Global, shows the cached profile and requests counts through checkLogin, and asks for the group
 * key. Presenter callbacks then fill the counts, store the key, or re-cache and redraw the user.
 * Clicks are routed by view id to other pages, several of which first send a signed-out user to
 * login with request code 100. onActivityResult and onHiddenChanged reread the cached user so the
 * header follows sign-in and sign-out.
 */
package com.fentevel.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.page.Activity_AboutUs;
import com.fentevel.app.page.Activity_Instruction;
import com.fentevel.app.activity.LoginActivity;
import com.fentevel.app.activity.MyCollectionManageActivity;
import com.fentevel.app.activity.MyGisPhotoActivity;
import com.fentevel.app.activity.MyLabelManageActivity;
import com.fentevel.app.activity.MyOfflineMapActivity;
import com.fentevel.app.activity.MyTrackerManageActivity;
import com.fentevel.app.activity.SettingActivity;
import com.fentevel.app.page.Activity_UserInfomation;
import com.fentevel.app.page.Activity_UserControl;
import com.fentevel.app.activity.VersionManageActivity;
import com.fentevel.app.application.MyApplication;
import com.fentevel.app.base.BaseFragment;
import com.fentevel.app.bean.LableOrCollectionCountBean;
import com.fentevel.app.bean.QQGroupResponse;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserInfo;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.user_center.UserCenterPresenter;
import com.fentevel.app.mvp.user_center.UserCenterView;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;
import com.fentevel.app.wxapi.ShareHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment extends BaseFragment<UserCenterPresenter> implements UserCenterView {
    /**
     * Created once when the class loads and returned by getInstance.
     */
    private static UserCenterFragment userCenterFragment = new UserCenterFragment();
    @BindView(R.id.iv_userImage)
    CircleImageView ivUserImage;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_road_line_count)
    TextView tvRoadLineCount;
    @BindView(R.id.rl_user_manage)
    RelativeLayout rlUserManage;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_offLine_map)
    RelativeLayout rlOffLineMap;
    /**
     * Set only in getQQGroupSuccess; while it is empty, joinQQQun uses a fixed fallback link.
     */
    private String qqGroupKey;

    public static UserCenterFragment getInstance() {
        return userCenterFragment;
    }

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Puts the bound avatar view in a global field so code outside this fragment can reach it.
        Global.ivUserPhoto = ivUserImage;
        checkLogin();
        presenter.getQQGroupNum();
    }

    public void checkLogin() {
        Context context = getContext();
        // Login is tested against the application instance, and the user id comes from the
        // fragment context. When not signed in, nothing is requested or drawn.
        if (UserUtils.islogin(MyApplication.getInstance())) {
            presenter.getCollectionCount(UserUtils.getUserId(context));
            presenter.getTrackerCount(UserUtils.getUserId(context));
            // Reads the user object cached under "user"; if it is null, setUserView changes
            // nothing.
            User mUser = (User) SPManager.getInstance(context).getObject(context, "user");
            setUserView(mUser);
        }
    }

    private void setUserView(User user) {
        // A null user leaves every view as it was. The name line prefers the nickname and falls
        // back to the login name when the nickname is empty; the id line is filled the same way in
        // both cases. The avatar shows the default drawable while loading and on error.
        if (user != null) {
            Glide.with(this).load(user.getAvatar()).
                    apply(new RequestOptions().error(R.drawable.user_default_logo).placeholder(R.drawable.user_default_logo)).
                    into(ivUserImage);
            tvUserId.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.getUserNickname())) {
                tvUserName.setText("用户名：" + user.getUserNickname());
                tvUserId.setText("ID：" + user.getId());
            } else {
                tvUserName.setText("用户名：" + user.getUserLogin());
                tvUserId.setText("ID：" + user.getId());
            }
            // The management row is made visible only for user type 3. setDefaultEmptyView hides
            // it again.
            if (user.getUserType() == 3) {
                rlUserManage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Puts the header back in its signed-out state; it runs when the settings page returns result
     * 105.
     */
    private void setDefaultEmptyView() {
        tvUserName.setText("请登录");
        tvUserId.setVisibility(View.GONE);
        tvCollectCount.setText("0");
        tvRoadLineCount.setText("0");
        rlUserManage.setVisibility(View.GONE);
        ivUserImage.setImageResource(R.drawable.user_default_logo);
    }

    @OnClick({R.id.ll_user_info, R.id.rl_user_manage, R.id.ll_collect, R.id.ll_road_line, R.id.rl_collect, R.id.rl_lable
            , R.id.rl_user_info, R.id.rl_my_gisphoto, R.id.rl_tracker, R.id.rl_offLine_map, R.id.rl_about_us
            , R.id.rl_join_qq, R.id.rl_version, R.id.rl_setting, R.id.rl_share, R.id.rl_use_word})
    public void onViewClicked(View view) {
        Context context = getContext();
        // Paired ids share a case: ll_collect and rl_collect both open collections, and
        // ll_road_line and rl_lable both open the tracker page. ll_user_info acts only when signed
        // out.
        switch (view.getId()) {
            case R.id.ll_user_info:
                //点击之前，判断是否已经登录了？
                if (!UserUtils.islogin(context)) {
                    startActivityForResult(new Intent(context, LoginActivity.class), 100);
                }
                break;
            case R.id.ll_collect:
            case R.id.rl_collect:
                toCollectPage();
                break;
            case R.id.ll_road_line:
            case R.id.rl_lable:
                toRoadLine();
                break;
            case R.id.rl_my_gisphoto:
                toGisPhoto();
                break;
            case R.id.rl_about_us:
                toAboutUsPage();
                break;
            case R.id.rl_setting:
                toSettingPage();
                break;
            case R.id.rl_user_manage:
                toUserManage();
                break;
            case R.id.rl_user_info:
                startActivity(new Intent(context, Activity_UserInfomation.class));
                break;
            case R.id.rl_version:
                toVersionPage();
                break;
            case R.id.rl_tracker:
                toMyTracker();
                break;
            case R.id.rl_join_qq:
                joinQQQun();
                break;
            case R.id.rl_offLine_map:
                toMyOfflineMap();
                break;
            case R.id.rl_share:
                shareApp();
                break;
            case R.id.rl_use_word:
                useWord();
                break;
            default:
                break;
        }
    }

    private void toGisPhoto() {
        startActivity(new Intent(getContext(), MyGisPhotoActivity.class));
    }

    private void useWord() {
        Intent intent = new Intent(getContext(), Activity_Instruction.class);
        intent.putExtra("title", "六寸地图-帮助文档");
        intent.putExtra("url", "http://www.maphelp.example/help/help.html");
        startActivity(intent);
    }

    private void shareApp() {
        ShareHelper.showSharePlatform(Global.osmMapView, getActivity(), 0, "");
    }

    /**
     * A signed-out user goes to login with request code 100; a result of 100 then reruns
     * checkLogin in onActivityResult. The tracker page opens only when signed in.
     */
    private void toMyTracker() {
        if (!UserUtils.islogin(getContext())) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 100);
            return;
        }
        startActivity(new Intent(getContext(), MyTrackerManageActivity.class));
    }

    private void toSettingPage() {
        // Request code 105 is paired with result 105 in onActivityResult, which resets the header
        // to the signed-out view.
        startActivityForResult(new Intent(getContext(), SettingActivity.class), 105);
    }

    private void toUserManage() {
        Intent intent = new Intent(getContext(), Activity_UserControl.class);
        // Passes the current user id. Because of request code 100, a result of 100 from this page
        // also reruns checkLogin.
        intent.putExtra("userId", UserUtils.getUserId(getContext()));
        startActivityForResult(intent, 100);
    }

    private void toVersionPage() {
        startActivity(new Intent(getContext(), VersionManageActivity.class));
    }

    private void toMyOfflineMap() {
        if (!UserUtils.islogin(getContext())) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 100);
            return;
        }
        startActivity(new Intent(getContext(), MyOfflineMapActivity.class));
    }

    private void toAboutUsPage() {
        startActivity(new Intent(getContext(), Activity_AboutUs.class));
    }

    private void toRoadLine() {
        startActivity(new Intent(getContext(), MyTrackerManageActivity.class));
    }

    private void toLabelPage() {
        if (!UserUtils.islogin(getContext())) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 100);
            return;
        }
        startActivityForResult(new Intent(getContext(), MyLabelManageActivity.class), Global.Request_Code_Label_Activity);
    }

    private void toCollectPage() {
        if (!UserUtils.islogin(getContext())) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 100);
            return;
        }
        // The request code comes from Global; onActivityResult here reacts only to codes 100 and
        // 105.
        startActivityForResult(new Intent(getContext(), MyCollectionManageActivity.class), Global.Request_Code_Collection_Activity);
    }

    @Override
    public void getQQGroupSuccess(QQGroupResponse qqGroupResponse) {
        // The key is kept only when status is true and data is present; otherwise the earlier
        // value, or null, stays.
        if (qqGroupResponse.isStatus()) {
            if (qqGroupResponse.getData() != null)
                qqGroupKey = qqGroupResponse.getData().getValue();
        }
    }

    @Override
    public void getCollectionCount(LableOrCollectionCountBean collectionCount) {
        if (collectionCount.isStatus()) {
            if (collectionCount.getData() != null) {
                // Concatenating with an empty string turns the integer into text, e.g. 12 becomes
                // "12". A false status or missing data leaves the last value shown.
                tvCollectCount.setText("" + collectionCount.getData().getCount());
            }
        }
    }

    @Override
    public void getTrackerCount(LableOrCollectionCountBean trackerCount) {
        if (trackerCount.isStatus()) {
            if (trackerCount.getData() != null) {
                int count = trackerCount.getData().getCount();
                tvRoadLineCount.setText("" + count);
            }
        }
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {
        // On a reply with a true status, the user is written to the cache under Global.USER before
        // the header is redrawn.
        if (userInfo != null && userInfo.getStatus()) {
            User user = userInfo.getData().getUser();
            SPManager.getInstance(getContext()).setObject(getContext(), Global.USER, user);
            setUserView(user);
        }
    }


    private void joinQQQun() {
        //加入QQ群
        Context context = getContext();
        Intent intent = new Intent();
        // Builds a deep link that carries the group key from the server; until a key has arrived,
        // a fixed link is used instead.
        if (!TextUtils.isEmpty(qqGroupKey)) {
            //qqGroupKey 是QQ群在服务器上保留的群标识码（通过http请求获得），每个群唯一
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroupKey));
        } else {
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        }
        // If no installed app can handle the link, startActivity throws and a short toast is shown
        // instead.
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, "未安装手机QQ或安装的版本不支持");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match. Login or user management returning
        // 100 reloads the header, and settings returning 105 clears it.
        if (requestCode == 100 && resultCode == 100) {
            checkLogin();
        }
        if (requestCode == 105 && resultCode == 105) {
            setDefaultEmptyView();
        }
    }


    @Override
    public void changeError(String message) {
        ToastUtils.showShort(getContext(), message);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Context context = getContext();
        // The cached user is redrawn on every visibility change, whether hidden or shown. Counts
        // are fetched again only when the fragment becomes visible and a user is cached. An empty
        // cache does not clear the header here.
        User mUser = (User) SPManager.getInstance(context).getObject(context, "user");
        setUserView(mUser);
        if (!hidden && mUser != null) {
            presenter.getCollectionCount(UserUtils.getUserId(context));
            presenter.getTrackerCount(UserUtils.getUserId(context));
        }
    }
}
