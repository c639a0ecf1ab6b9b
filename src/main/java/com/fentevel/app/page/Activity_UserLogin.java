/*
 * Login page with three routes: account plus password, phone plus SMS verification code, and
 * WeChat or QQ authorisation through the UMeng share SDK. onViewClicked validates input and calls
 * LoginPresenter. Every successful reply (onLoginSuccess, onVerifyCodeLoginSuccess,
 * onThirdLoginSuccess) goes through saveUserInfo, which caches the user, finishes the page and
 * broadcasts a refresh event. The password field is shared: isPwdLogin decides whether its text is
 * sent as a password or as a verification code. A 60-second countdown on the code button starts
 * only after the server accepts a code request.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.bean.MessageEvent;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.config.AppPackages;
import com.fentevel.app.config.AppState;
import com.fentevel.app.component.MyCountDownTimer;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.login.LoginPresenter;
import com.fentevel.app.login.LoginView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.utils.OpenNavigationAppUtils;
import com.fentevel.app.util.InputValidator;
import com.fentevel.app.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class Activity_UserLogin extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ib_wechat)
    ImageView ibWechat;
    @BindView(R.id.ib_qq)
    ImageView ibQq;
    @BindView(R.id.ll_foget_pwd)
    LinearLayout llFogetPwd;
    @BindView(R.id.rl_rigist)
    RelativeLayout rlRigist;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_eyes)
    ImageView ivPwdEyes;
    @BindView(R.id.btn_vcode)
    Button btnVerifyCode;
    @BindView(R.id.tv_login_verifycode_notice)
    TextView tvLoginVerifyCodeNotice;
    @BindView(R.id.rl_eyes)
    RelativeLayout rlEyes;

    /**
     * Created once in initView and cancelled in onDestroy; onGetLoginCodeSuccess assumes it
     * already exists.
     */
    private MyCountDownTimer myCountDownTimer;
    private UMShareAPI umShareAPI;
    /**
     * true means etPwd holds a password; false means it holds an SMS code and the eye toggle is
     * hidden.
     */
    private boolean isPwdLogin = true;
    private boolean isPwdShow = false;// 是否显示密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setImmersionBarColor() {
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {

        umShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        // Requires authorisation before platform user info is fetched in thirdLogin.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);


        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (myCountDownTimer == null) {
            // 60 000 ms in 1 000 ms steps, which gives 60 ticks driving btnVerifyCode.
            myCountDownTimer = new MyCountDownTimer(btnVerifyCode, 60 * 1000, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the UMeng SDK, which needs it to finish the WeChat or
        // QQ authorisation started in thirdLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the page is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    @Override
    public void onLoginSuccess(UserResp resp) {
        saveUserInfo(resp);
    }

    @Override
    public void onGetLoginCodeSuccess(SimpleResp resp) {
        if (resp.getStatus()) {
            // The countdown starts only on a positive status; a refused request only shows the
            // server's description.
            myCountDownTimer.start();
        } else {
            ToastUtil.showToastTextLong(this, resp.getDes());
        }
    }

    @Override
    public void onVerifyCodeLoginSuccess(UserResp resp) {
        saveUserInfo(resp);
    }

    @Override
    public void onThirdLoginSuccess(UserResp resp) {
        saveUserInfo(resp);
    }

    @OnClick({R.id.btn_login, R.id.ll_close, R.id.ib_wechat, R.id.ib_qq, R.id.ll_foget_pwd, R.id.rl_rigist, R.id.rl_eyes, R.id.tv_login_verifycode_notice, R.id.btn_vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                login();
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.ib_wechat://微信登录
                // WeChat login is offered only when the package in AppPackages.wechatPackage is
                // installed; QQ has no such check.
                if (OpenNavigationAppUtils.isAvilible(Activity_UserLogin.this, AppPackages.wechatPackage)) {
                    thirdLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showToastTextLong(Activity_UserLogin.this, "请先安装微信吧，再登录");
                }
                break;
            case R.id.ib_qq://qq登录
                thirdLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_foget_pwd://忘记密码
                Intent intent1 = new Intent(Activity_UserLogin.this, Activity_UserModifyPassword.class);
                startActivity(intent1);
                break;
            case R.id.rl_rigist://注册
                Intent intent = new Intent(Activity_UserLogin.this, Activity_UserRigist.class);
                startActivity(intent);
                break;
            case R.id.rl_eyes://密码显示隐藏
                // Flips between plain and masked text. setSelection keeps the cursor at the end
                // after the transformation method changes.
                isPwdShow = !isPwdShow;
                if (isPwdShow) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_show);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_hide);
                }
                break;
            case R.id.tv_login_verifycode_notice:// 切换登录方式
                // Switching mode keeps whatever is already typed in etPwd; only the hint, the eye
                // toggle, the code button and the notice text change.
                isPwdLogin = !isPwdLogin;
                if (isPwdLogin) {
                    rlEyes.setVisibility(View.VISIBLE);
                    btnVerifyCode.setVisibility(View.GONE);
                    tvLoginVerifyCodeNotice.setText("切换到验证码登录");
                    etPwd.setHint("请输入密码");
                } else {
                    rlEyes.setVisibility(View.GONE);
                    btnVerifyCode.setVisibility(View.VISIBLE);
                    tvLoginVerifyCodeNotice.setText("切换到密码登录");
                    etPwd.setHint("请输入验证码");
                }

                break;
            case R.id.btn_vcode://验证码
                String phoneNumber = etCount.getText().toString().trim();
                // The phone format is checked only for the code request; login() checks the
                // account only for emptiness.
                if (!InputValidator.isAnyPhoneNumber(phoneNumber)) {
                    ToastUtil.showToastTextLong(this, AppState.phoneInvalidMessage);
                    return;
                }
                presenter.fetchLoginCode(phoneNumber);
                break;
        }
    }

    /**
     * Both fields are trimmed and must be non-empty. The account is then sent with either a
     * password or a verification code, depending on isPwdLogin.
     */
    private void login() {
        String account = etCount.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToastTextLong(Activity_UserLogin.this, AppState.usernameEmptyMessage);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToastTextLong(Activity_UserLogin.this, AppState.passwordEmptyMessage);
            return;
        }
        if (isPwdLogin) {
            presenter.login(account, pwd);
        } else {
            presenter.loginWithVerifyCode(account, pwd);
        }
    }

    private void thirdLogin(SHARE_MEDIA platform) {
        umShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // WEIXIN is sent as login type "01" and QQ as "02"; any other platform produces no
                // request.
                switch (share_media) {
                    case WEIXIN:
                        postLogin("01", map);
                        break;
                    case QQ:
                        postLogin("02", map);
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ToastUtil.showToastTextLong(getApplicationContext(), throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
            }
        });
    }

    /**
     * Does nothing for a null or empty map. Otherwise it reads unionid, profile_image_url, name
     * and openid, and any key that is absent is passed on as null.
     */
    private void postLogin(String loginType, Map<String, String> response) {
        if (response == null || response.size() == 0) {
            return;
        }
        String unionid = response.get("unionid");
        String

                headImg = response.get("profile_image_url");
        String nickname = response.get("name");
        String openid = response.get("openid");
        presenter.loginWithThirdParty(loginType, unionid, headImg, nickname, openid);
    }

    private void saveUserInfo(UserResp resp) {
        // Only a positive status with a non-null user is cached; otherwise the page stays open.
        if (resp.getStatus() && resp.getData() != null && resp.getData().getUser() != null) {
            User user = resp.getData().getUser();
            // Caches the user in SettingsStore under AppState.userCacheKey before the page closes.
            SettingsStore.getInstance(Activity_UserLogin.this).putObject(Activity_UserLogin.this, AppState.userCacheKey, user);
            Intent data = new Intent();
            // Result code 100 with an empty Intent is returned to a caller that started this page
            // for a result, and only on success.
            this.setResult(100, data);
            finish();
            // Posted after finish(); it carries "HomePageFragment" and "refresh_maplist" to
            // EventBus subscribers.
            MessageEvent messageEvent = new MessageEvent("HomePageFragment","refresh_maplist");
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        }
        // The server's description is shown in every case, either as the success message or as the
        // reason for failure.
        ToastUtil.showToastTextLong(this, resp.getDes());
    }


}
