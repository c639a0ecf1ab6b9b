/*
 * Resets a password by phone: the user requests an SMS code, then submits the phone, code and new
 * password through PasswordPresenter. The presenter replies through onGetCodeSuccess, which starts
 * a 60-second countdown on the code button when the request is accepted, and through
 * modifyPwdSuccess, which closes the page on success.
 */
package com.fentevel.app.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.component.MyCountDownTimer;
import com.fentevel.app.password.PasswordPresenter;
import com.fentevel.app.password.PasswordView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.InputValidator;
import com.fentevel.app.util.ToastUtil;

public class Activity_UserModifyPassword extends BaseActivity<PasswordPresenter> implements PasswordView {

    @BindView(R.id.et_count)
    EditText etPhoneNumber;
    @BindView(R.id.btn_vcode)
    Button btnVcode;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.et_password)
    EditText etNewPwd;

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.ll_close, R.id.btn_vcode, R.id.tv_commit_modify})
    public void onViewClicked(View view) {
        // The phone is read and validated on every click, including close, but only the code
        // button rejects a number that fails isAnyPhoneNumber.
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        boolean isValidPhone = InputValidator.isAnyPhoneNumber(phoneNumber);
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.btn_vcode:
                if (!isValidPhone) {
                    ToastUtil.showToastTextLong(this, AppState.phoneInvalidMessage);
                    return;
                }
                presenter.requestUpdateCode(phoneNumber);
                break;
            case R.id.tv_commit_modify:
                String code = etVcode.getText().toString().trim();
                String newPassword = etNewPwd.getText().toString().trim();
                // Submission checks only that each field is non-empty, in the order phone, code,
                // new password, and stops at the first empty one.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showToastTextLong(Activity_UserModifyPassword.this, "请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToastTextLong(Activity_UserModifyPassword.this, "请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.showToastTextLong(Activity_UserModifyPassword.this, "请输入新密码！");
                    return;
                }
                commit(phoneNumber, code, newPassword);
                break;
        }
    }

    @Override
    public void onGetCodeSuccess(SimpleResp resp) {
        if (resp.getStatus()) {
            // Relies on init having created the timer during initView.
            myCountDownTimer.start();
        } else {
            ToastUtil.showToastTextLong(this, resp.getDes());
        }
    }

    @Override
    public void modifyPwdSuccess(SimpleResp resp) {
        // The server's description is shown whether or not the change succeeded; on failure the
        // page stays open so the user can try again.
        ToastUtil.showToastTextLong(Activity_UserModifyPassword.this, resp.getDes());
        if (resp.getStatus()) {
            finish();
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    private void commit(String phoneNumber, String code, String newPassword) {
        // modifyPassword takes the new password before the code, the reverse of this method's own
        // parameter order.
        presenter.modifyPassword(phoneNumber, newPassword, code);
    }

    private void init() {
        if (myCountDownTimer == null) {
            // 60 000 ms in total, in 1 000 ms ticks bound to btnVcode; created only once.
            myCountDownTimer = new MyCountDownTimer(btnVcode, 60 * 1000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating btnVcode after the page is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }


}
