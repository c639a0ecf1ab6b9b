/*
 * Shows the signed-in user's profile and lets a user with no phone number open the bind screen.
 * initView draws from the User cached in SettingsStore under AppState.userCacheKey. A
 * "refresh_user" EventBus event asks UserPresenter for fresh data, and refreshUser stores the
 * result back in that cache before redrawing. The mobile field is written by inflateView and read
 * by bindPhone, so tap behaviour follows the user last drawn.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.MessageEvent;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.user.UserPresenter;
import com.fentevel.app.user.UserView;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_UserInfomation extends BaseActivity<UserPresenter> implements UserView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_userImage)
    CircleImageView imUser;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_phonenumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_viptype)
    TextView tvVipType;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.iv_phone_icon)
    ImageView ivPhoneArrow;

    /**
     * A null or empty value means no phone is bound. bindPhone uses it to choose between opening
     * the bind screen and showing a toast.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfomation;
    }

    @Override
    protected void initView() {
        // Registered here so onMessageEvent can receive refresh requests while this screen exists.
        EventBus.getDefault().register(this);
        User user = (User) SettingsStore.getInstance(context).getObject(context, AppState.userCacheKey);
        if (user != null) {
            inflateView(user);
        }
    }

    private void inflateView(User user) {
        // Returning on null lets refreshUser pass along a response whose user is missing.
        if (user == null)
            return;

        // 图片
        Glide.with(this).load(user.getAvatar())
                .apply(new RequestOptions().error(R.drawable.user_default_logo)
                        .placeholder(R.drawable.user_default_logo)).into(imUser);

        // 昵称
        if (!TextUtils.isEmpty(user.getUserNickname())) {
            // When the nickname is null or empty, the login name below is shown instead.
            tvNickName.setText("" + user.getUserNickname());
        } else {
            tvNickName.setText("" + user.getUserLogin());
        }

        // vip
        if (user.getIsvip() == 0) {
            // Only 0, 2, 3 and 4 have labels. Any other value, such as 1, leaves whatever text the
            // view already held.
            tvVipType.setText("非会员");
        } else if (user.getIsvip() == 2) {
            tvVipType.setText("季度会员");
        } else if (user.getIsvip() == 3) {
            tvVipType.setText("年会员");
        } else if (user.getIsvip() == 4) {
            tvVipType.setText("永久会员");
        }

        // 电话号码
        mobile = user.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            tvPhoneNumber.setText("" + user.getMobile());
            // The arrow is hidden once a number exists, because a tap then only shows the number
            // in a toast.
            ivPhoneArrow.setVisibility(View.GONE);
        } else {
            tvPhoneNumber.setText("暂无绑定");
            ivPhoneArrow.setVisibility(View.VISIBLE);
        }

        // id
        tvUserId.setText("" + user.getId());
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * Only rl_bind_phonenumber is routed here, through the listener the binding class attaches.
     */
    @OnClick({R.id.rl_bind_phonenumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_phonenumber:
                bindPhone();
                break;
        }
    }

    private void bindPhone() {
        if (TextUtils.isEmpty(mobile)) {
            startActivity(new Intent(this, Activity_BindPhoneNumber.class));
        } else {
            ToastUtil.showToastTextLong(this, "已绑定手机：" + mobile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getAction()) {
            case "refresh_user":
                presenter.getUserInfo(UserHelper.getUserId(this));
                break;
        }

    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void refreshUser(UserResp resp) {
        // A false status or missing data leaves both the cache and the views unchanged.
        if (!resp.getStatus() || resp.getData() == null)
            return;

        User user = resp.getData().getUser();
        // The user is stored before drawing so the next initView of this screen starts from the
        // fresh data.
        SettingsStore.getInstance(this).putObject(this, AppState.userCacheKey, user);
        inflateView(user);

    }
}
