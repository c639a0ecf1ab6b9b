/*
 * A password reset screen: the user enters a phone number, asks for a verification code, then
 * submits the code with a new password through ModifyPwdPresenter. Clicks arrive through the
 * ButterKnife-bound onViewClicked, which checks the input and calls the presenter. The presenter
 * reports back through onGetCodeSuccess and modifyPwdSuccess. A countdown timer tied to the code
 * button starts only after the server confirms a code was sent, and onDestroy cancels it.
 */
package com.fentevel.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.component.MyCountDownTimer;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.modify_pwd.ModifyPwdPresenter;
import com.fentevel.app.mvp.modify_pwd.ModifyPwdView;
import com.fentevel.app.util.InputValidator;
import com.fentevel.app.utils.ToastUtils;

public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdView {

    @BindView(R.id.btn_vcode)
    Button btnVcode;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.et_count)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etNewPwd;
    /**
     * Created once in init and released in onDestroy. onGetCodeSuccess assumes it exists when a
     * code response arrives.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter(this);
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void addListener() {

    }

    //倒计时工具
    private void init() {
        // The null check stops repeat initView calls from replacing a timer that may be
        // mid-countdown. It runs 60000 ms in 1000 ms ticks, which is 60 one-second steps.
        if (myCountDownTimer == null)
            myCountDownTimer = new MyCountDownTimer(btnVcode, 60000, 1000);

    }

    @OnClick({R.id.ll_close, R.id.btn_vcode, R.id.tv_commit_modify})
    public void onViewClicked(View v) {
        // The phone number is read and validated on every click, including close, before the id
        // switch.
        String phone = etPhoneNumber.getText().toString().trim();
        boolean phoneLegal = InputValidator.isAnyPhoneNumber(phone);
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.btn_vcode:
                // A malformed number stops here with the shared phoneNumberWrong toast, so no code
                // request is sent.
                if (!phoneLegal) {
                    ToastUtils.showShort(ModifyPwdActivity.this, Global.phoneNumberWrong);
                    return;
                }
                presenter.getVcodeNumber(phone);
                break;
            case R.id.tv_commit_modify:
                String vcode = etVcode.getText().toString().trim();
                String newPwd = etNewPwd.getText().toString().trim();
                // Commit needs the phone, the code and the new password to be non-empty, checked
                // in that order. The first empty one shows its prompt toast and returns. On this
                // path only emptiness is checked.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(ModifyPwdActivity.this, "请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(vcode)) {
                    ToastUtils.showShort(ModifyPwdActivity.this, "请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort(ModifyPwdActivity.this, "请输入新密码！");
                    return;
                }
                commit(phone, vcode, newPwd);
                break;
        }
    }

    private void commit(String phone, String vcode, String newPwd) {
        // The presenter takes the new password before the code, the reverse of this method's
        // parameter order.
        presenter.modityPwd(phone, newPwd, vcode);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancels and clears the timer so it stops once the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    @Override
    public void onGetCodeSuccess(SimpleResponseResult result) {
        // The countdown starts only when status is true. Otherwise the server's description is
        // shown as a toast.
        if (result.getStatus()) {
            myCountDownTimer.start();
        } else {
            ToastUtils.showShort(ModifyPwdActivity.this, result.getDes());
        }
    }

    @Override
    public void modifyPwdSuccess(SimpleResponseResult result) {
        // The description is shown for both outcomes. The screen closes only on success, so a
        // failed attempt keeps the inputs for a retry.
        ToastUtils.showShort(ModifyPwdActivity.this, result.getDes());
        if (result.getStatus()) {
            finish();
        }
    }

    @Override
    public void showError(String str) {
        super.showError(str);
    }
}
