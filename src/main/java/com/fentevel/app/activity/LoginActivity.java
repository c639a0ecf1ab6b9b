/*
 * Login screen that signs a user in either with account and password or through QQ or WeChat
 * authorization, and hands both routes to LoginPresenter. Clicks go through onViewClicked. The
 * password route checks both fields before calling login2. The third-party route asks UMShareAPI
 * for platform info and forwards selected profile fields to weixinOrQQLogin2. The presenter
 * replies through onLoginSuccess or onThirdLoginSuccess, and both use saveUserInfo to store the
 * user and close the screen with result code 100.
 */
package com.fentevel.app.activity;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserInfo;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.login.LoginPresenter;
import com.fentevel.app.mvp.login.LoginView;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_eyes)
    ImageView ivPwdEyes;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_foget_pwd)
    LinearLayout llFogetPwd;
    @BindView(R.id.rl_rigist)
    RelativeLayout rlRigist;
    @BindView(R.id.ib_qq)
    ImageView ibQq;
    @BindView(R.id.ib_wechat)
    ImageView ibWechat;

    ArrayList list;
    /**
     * Set in initView; thirdLogin depends on it being set before any QQ or WeChat tap.
     */
    private UMShareAPI umShareAPI;//授权分享实例

    /**
     * Starts false to match the masked field that initView sets up, and flips on each tap of the
     * eye area.
     */
    private boolean isPwdShow;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setImmersionBarColor() {
    }


    @Override
    protected void initView() {
        umShareAPI = UMShareAPI.get(this);
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//默认不显示密码
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_login, R.id.ib_qq, R.id.ib_wechat, R.id.ll_close, R.id.ll_foget_pwd, R.id.rl_eyes, R.id.rl_rigist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.ib_qq:
                thirdLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.ib_wechat:
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_foget_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.rl_eyes:
                isPwdShow = !isPwdShow;
                if (isPwdShow) {
                    //如果选中，显示密码
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method moves the cursor, so it is put back at
                    // the end of the text.
                    etPwd.setSelection(etPwd.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_show);
                } else {
                    //否则隐藏密码
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_hide);
                }
                break;
            case R.id.rl_rigist:
                startActivity(new Intent(this, RigistActivity.class));
                break;
        }
    }

    /**
     * Both values are trimmed, so input made only of spaces counts as empty. The user name is
     * checked first, so only one toast appears when both fields are blank.
     */
    private void login() {
        String userName = etCount.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort(LoginActivity.this, Global.userNameEmpty);
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(LoginActivity.this, Global.passwordEmpty);
            return;
        }
        presenter.login2(userName, password);
    }

    private void thirdLogin(SHARE_MEDIA share_media) {
        umShareAPI.getPlatformInfo(this, share_media, new UMAuthListener() {
            //授权开始的回调
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only WeChat and QQ are mapped to the strings "weixin" and "qq" that go to the
                // presenter. Any other platform completes without a request.
                switch (platform) {
                    case WEIXIN:
                        post("weixin", data);
                        break;
                    case QQ:
                        post("qq", data);
                        break;
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) { //取消
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showShort(getApplicationContext(), t.getMessage());
            }
        });
    }

    private void post(String third, Map<String, String> data) {
        // Null or empty data means there is nothing to send, so no login request is made.
        if (data == null || data.size() == 0) {
            return;
        }
        // A key missing from the map gives null, which is passed to the presenter unchanged.
        String unionId = data.get("unionid");
        String headimgurl = data.get("profile_image_url");
        String userName = data.get("name");
        String openId = data.get("openid");
        presenter.weixinOrQQLogin2(third, unionId, headimgurl, userName, openId);
    }

    @Override
    public void onThirdLoginSuccess(UserInfo userInfo) {
        saveUserInfo(userInfo);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        saveUserInfo(userInfo);
    }

    /**
     * The User is stored under Global.USER only when the status is true and both data and user are
     * non-null; then the screen finishes with code 100 and an empty Intent. The description toast
     * shows on success and on failure. userInfo itself must be non-null.
     */
    private void saveUserInfo(UserInfo userInfo) {
        if (userInfo.getStatus() && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            User user = userInfo.getData().getUser();
            //存储bean类
            SPManager.getInstance(this).setObject(this, Global.USER, user);
            setResult(100, new Intent());
            finish();
        }
        ToastUtils.showShort(this, userInfo.getDes());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives the platform's activity result here and uses it to deliver the
        // callbacks of the listener registered in thirdLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
