/*
 * User centre screen that shows the cached user's avatar, name and collection count, and opens the
 * related screens from its rows. initView requests the collection count and the QQ group key from
 * the presenter, which answers through the UserCenterView callbacks. Several rows first send a
 * logged-out user to LoginActivity with request code 100. A result code of 100 from that screen
 * re-runs checkLogin, which refreshes the header.
 */
package com.fentevel.app.activity;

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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.application.MyApplication;
import com.fentevel.app.base.BaseActivity;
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

import de.hdodenhof.circleimageview.CircleImageView;
import com.fentevel.app.page.Activity_AboutUs;
import com.fentevel.app.page.Activity_UserInfomation;
import com.fentevel.app.page.Activity_UserControl;

public class UserCenterActivity extends BaseActivity<UserCenterPresenter> implements UserCenterView {

    @BindView(R.id.iv_userImage)
    CircleImageView ivUserImage;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.rl_user_manage)
    RelativeLayout rlUserManage;
    @BindView(R.id.tv_road_line_count)
    TextView tvLableCount;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_offLine_map)
    RelativeLayout rlOffLineMap;
    /**
     * Holds the group key from the last successful presenter reply; it stays null until
     * getQQGroupSuccess stores one, and joinQQQun checks it on each tap.
     */
    private String qqGroupKey;

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Exposes the avatar view through Global so that code outside this screen can update the
        // picture.
        Global.ivUserPhoto = ivUserImage;
        checkLogin();
        // The group key is requested even for logged-out users, because joining the group does not
        // need a login.
        presenter.getQQGroupNum();
    }

    public void checkLogin() {
        // A logged-out user gets no count request and no header update, so the layout's default
        // texts stay in place.
        if (UserUtils.islogin(MyApplication.getInstance())) {
            presenter.getCollectionCount(UserUtils.getUserId(this));
            // The user object is read from the local SPManager cache under the key user, not
            // fetched from the server.
            User user = (User) SPManager.getInstance(this).getObject(this, "user");
            setUserView(user);
        }
    }

    private void setUserView(User user) {
        if (user != null) {
            // 设置用户头像
            Glide.with(this).load(user.getAvatar()).apply(new RequestOptions().error(R.drawable.user_default_logo).placeholder(R.drawable.user_default_logo)).into(ivUserImage);
            // 设置用户名
            String userNickname = user.getUserNickname();
            // An empty or null nickname falls back to the login name, so the label always shows
            // one of the two.
            if (!TextUtils.isEmpty(userNickname)) {
                tvUserId.setText("用户名:" + userNickname);
            } else {
                String userLogin = user.getUserLogin();
                tvUserId.setText("用户名:" + userLogin);
            }
            int userType = user.getUserType();
            // Only user type 3 reveals the user management row, and nothing here hides it again
            // once it is shown.
            if (userType == 3) {
                rlUserManage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * All these rows share one handler. Pairs such as rl_collect and ll_collect lead to the same
     * screen through the fall-through cases below.
     */
    @OnClick({R.id.rl_about_us, R.id.rl_join_qq, R.id.rl_user_info, R.id.rl_version,
            R.id.rl_collect, R.id.rl_lable, R.id.rl_user_manage, R.id.rl_setting,
            R.id.ll_collect, R.id.ll_road_line, R.id.ll_user_info, R.id.rl_offLine_map, R.id.rl_tracker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about_us://关于我们
                toAboutUsPage();
                break;
            case R.id.rl_join_qq://加入QQ群
                joinQQQun();
                break;
            case R.id.rl_offLine_map://离线地图
                toMyOfflineMap();
                break;
            // Tapping the header opens login only when logged out; for a logged-in user it does
            // nothing.
            case R.id.ll_user_info:
                //登录页
                if (!UserUtils.islogin(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            // Unlike the collection and offline map rows, this row opens the user information
            // screen without checking login first.
            case R.id.rl_user_info:
                Intent intent = new Intent(this, Activity_UserInfomation.class);
                startActivity(intent);
                break;
            case R.id.rl_version:
                toVersionPage();
                break;
            case R.id.rl_collect:
            case R.id.ll_collect:
                toCollectPage();
                break;
            case R.id.rl_lable:
            case R.id.ll_road_line:
                toLabelPage();
                break;
            case R.id.rl_tracker://轨迹管理
                toMyTracker();
                break;
            case R.id.rl_user_manage://用户管理
                toUserManage();
                break;
            case R.id.rl_setting://设置
                toSettingPage();
                break;
        }
    }

    /**
     * 去轨迹管理
     */
    private void toMyTracker() {
        Intent intent = new Intent(this, MyTrackerManageActivity.class);
        startActivity(intent);
    }

    /**
     * 去设置界面
     */
    private void toSettingPage() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 去用户管理
     */
    private void toUserManage() {
        Intent intent = new Intent(this, Activity_UserControl.class);
        intent.putExtra("userId", UserUtils.getUserId(this));
        startActivity(intent);
    }

    /**
     * 跳转到版本管理
     */
    private void toVersionPage() {
        Intent intent = new Intent(this, VersionManageActivity.class);
        startActivity(intent);
    }

    /**
     * 去离线地图
     */
    private void toMyOfflineMap() {
        //登录页
        if (!UserUtils.islogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(this, MyOfflineMapActivity.class);
            startActivity(intent);
        }
    }

    private void toAboutUsPage() {
        Intent intent = new Intent(this, Activity_AboutUs.class);
        startActivity(intent);
    }

    /**
     * The label row and the road-line count both open the tracker management screen, the same one
     * the tracker row opens.
     */
    private void toLabelPage() {
        Intent intent = new Intent(this, MyTrackerManageActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到我的收藏管理
     */
    private void toCollectPage() {
        //登录页
        if (!UserUtils.islogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(this, MyCollectionManageActivity.class);
            startActivityForResult(intent, Global.Request_Code_Collection_Activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100, so only the login screen reporting success refreshes the header.
        // The collection screen's result passes through to super only.
        if (requestCode == 100 && resultCode == 100) {
            checkLogin();
        }
    }

    @Override
    public void getQQGroupSuccess(QQGroupResponse qqGroupResponse) {
        // A failed status or a missing data object leaves the previous key in place, so joinQQQun
        // uses its fixed URI.
        if (qqGroupResponse.isStatus()) {
            if (qqGroupResponse.getData() != null) {
                qqGroupKey = qqGroupResponse.getData().getValue();
            }
        }
    }

    @Override
    public void changeError(String error) {
        ToastUtils.showShort(this, error);
    }

    @Override
    public void getCollectionCount(LableOrCollectionCountBean collectionCountBean) {
        if (collectionCountBean.isStatus()) {
            if (collectionCountBean.getData() != null) {
                // The count is turned into text before setText, because an int argument would be
                // treated as a string resource id.
                tvCollectCount.setText("" + collectionCountBean.getData().getCount());
            }
        }
    }

    @Override
    public void getTrackerCount(LableOrCollectionCountBean labelCountBean) {
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {
        //刷新用户头像
        if (userInfo != null && userInfo.getStatus()) {
            // A true status is taken to mean that data and user are present, and the user is
            // written back to the cache before it is shown.
            User user = userInfo.getData().getUser();
            SPManager.getInstance(this).setObject(this, Global.USER, user);
            setUserView(user);
        }
    }

    /**
     * 加入QQ群
     */
    private void joinQQQun() {
        Intent i = new Intent();
        // The group key is appended to the end of the already percent-encoded url parameter, so it
        // must not need encoding itself.
        if (!TextUtils.isEmpty(qqGroupKey)) {
            i.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroupKey));
        } else {
            i.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        }
        // With no app able to handle the mqqopensdkapi scheme, startActivity throws, and the user
        // gets a toast instead of a crash.
        try {
            context.startActivity(i);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.showShort(context, "未安装手机QQ或安装的版本不支持");
        }
    }
}
