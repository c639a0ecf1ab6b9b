/*
 * Runs the sign-up screen, which takes a phone number, a password and a verification code. The
 * code button checks the phone number and asks RegisterPresenter for a code. The presenter answers
 * through onGetCodeSuccess, which starts a 60-second countdown on that button only when the status
 * is true. Register checks the phone number, the password rules and the agreement checkbox in that
 * order, then hands all three fields to the presenter. onRigistSuccess shows the server message
 * and closes on success. The eye toggle switches password masking. The countdown timer is created
 * in initView and cancelled and cleared in onDestroy.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.component.MyCountDownTimer;
import com.fentevel.app.register.RegisterPresenter;
import com.fentevel.app.register.RegisterView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.InputValidator;
import com.fentevel.app.util.ToastUtil;

public class Activity_UserRigist extends BaseActivity<RegisterPresenter> implements RegisterView {


    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.btn_vcode)
    Button btnVcode;
    @BindView(R.id.btn_rigist)
    Button btnRigist;
    @BindView(R.id.rl_eyes)
    RelativeLayout rlEyes;

    @BindView(R.id.iv_pwd_eyes)
    ImageView ivPwdEyes;
    /**
     * init() creates this once, bound to btnVcode, with 60000 ms total and 1000 ms ticks.
     * onGetCodeSuccess calls start() without a null check, so it relies on initView having run
     * first.
     */
    private MyCountDownTimer myCountDownTimer;

    @BindView(R.id.circle_check_box)
    CheckBox circleCheckBox;
    @BindView(R.id.tv_ip1)
    TextView tvIp1;
    @BindView(R.id.tv_ip2)
    TextView tvIp2;

    /**
     * Starts false, matching the PasswordTransformationMethod set in initView.
     */
    private boolean isPwdShow;//密码可见，不可见状态


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rigist;
    }

    @Override
    protected void initView() {
        init();
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void addListener() {
        // The special-character filter is attached only to the password field, not to the phone or
        // code fields.
        CommonUtils.addSpecialCharFilter(etPassword);
    }

    @OnClick({R.id.btn_vcode, R.id.btn_rigist, R.id.rl_eyes, R.id.ll_close, R.id.tv_ip1, R.id.tv_ip2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ip1:
                Intent intentip1 = new Intent(this, Activity_UserRight.class);
                intentip1.putExtra("type", 1);
                startActivity(intentip1);
                break;
            case R.id.tv_ip2:
                Intent intentip2 = new Intent(this, Activity_UserRight.class);
                intentip2.putExtra("type", 2);
                startActivity(intentip2);
                break;
            case R.id.ll_close:
                finish();
                break;

            case R.id.btn_vcode: {//获取验证码
                String phone = etCount.getText().toString().trim();
                // An invalid number shows the phone message and returns before any request, so the
                // countdown cannot start.
                if (!InputValidator.isAnyPhoneNumber(phone)) {
                    ToastUtil.showToastTextLong(this, AppState.phoneInvalidMessage);
                    return;
                }
                presenter.requestRegisterCode(phone);
                break;
            }


            case R.id.btn_rigist://注册
                rigist();
                break;

            case R.id.rl_eyes:
                isPwdShow = !isPwdShow;
                if (isPwdShow) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation method resets the cursor, so it is moved back to
                    // the end of the text in both branches.
                    etPassword.setSelection(etPassword.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_show);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_hide);
                }
                break;
        }
    }

    private void init() {
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(btnVcode, 60000, 1000);
        }
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    @Override
    public void onGetCodeSuccess(SimpleResp resp) {
        // The countdown starts only on a true status, so a failed request leaves the button
        // tappable and shows the server's description instead.
        if (resp.getStatus()) {
            myCountDownTimer.start();
        } else {
            ToastUtil.showToastTextLong(this, resp.getDes());
        }
    }

    @Override
    public void onRigistSuccess(SimpleResp resp) {
        // A null response is ignored. A true status shows the message and closes the screen, and a
        // false status shows the message and keeps the user's input.
        if (resp != null) {
            if (resp.getStatus()) {
                ToastUtil.showToastTextLong(this, resp.getDes());
                finish();
            } else {
                ToastUtil.showToastTextLong(this, resp.getDes());
            }
        }

    }

    @Override
    protected void setImmersionBarColor() {

    }


    private void rigist() {
        String phone = etCount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The code is trimmed but not checked here, so an empty code still reaches
        // presenter.register.
        String vcode = etVcode.getText().toString().trim();

        boolean isValidPhone = InputValidator.isAnyPhoneNumber(phone);
        boolean isValidPassword = CommonUtils.isValidPassword(password);

        // Both checks are computed up front, but only the first failure in the order phone,
        // password, agreement is shown before returning.
        if (!isValidPhone) {
            ToastUtil.showToastTextLong(this, AppState.phoneInvalidMessage);
            return;
        }

        if (!isValidPassword) {
            ToastUtil.showToastTextLong(this, AppState.passwordRuleMessage);
            return;
        }

        if(!circleCheckBox.isChecked()){
            ToastUtil.showToastTextLong(this, AppState.agreementMessage);
            return;
        }

        presenter.register(phone, password, vcode);
    }

}
