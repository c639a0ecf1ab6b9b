/*
 * Runs the rigist form, which has a phone field, a vcode field and button, a password field with a
 * show/hide toggle, an agreement checkbox and two agreement links. onViewClicked handles every
 * bound click and tells them apart by view id. The vcode and rigist paths check input locally and
 * call the presenter only after those checks pass; the presenter answers through onGetCodeSuccess
 * and onRigistSuccess. The countdown timer is built in initView, started only after a successful
 * code request, and cancelled and dropped in onDestroy.
 */
package com.fentevel.app.activity;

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
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.component.MyCountDownTimer;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.rigist.RigistPresenter;
import com.fentevel.app.mvp.rigist.RigistView;
import com.fentevel.app.util.InputValidator;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;

public class RigistActivity extends BaseActivity<RigistPresenter> implements RigistView {


    /**
     * These view fields are filled by RigistActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.btn_vcode)
    Button btnVcode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_rigist)
    Button btnRigist;
    @BindView(R.id.tv_ip1)
    TextView tvIp1;
    @BindView(R.id.tv_ip2)
    TextView tvIp2;
    @BindView(R.id.iv_pwd_eyes)
    ImageView ivPwdEyes;
    @BindView(R.id.rl_eyes)
    RelativeLayout rlEyes;
    @BindView(R.id.circle_check_box)
    CheckBox circleCheckBox;

    /**
     * True while the password shows as plain text; it starts false to match the masking set in
     * initView, and each rl_eyes click flips it.
     */
    private boolean isPwdShow = false;
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected RigistPresenter createPresenter() {
        return new RigistPresenter(this);
    }

    @Override
    protected void addListener() {
        //给密码设置过滤，不能输入特殊字符
        Tools.setEditTextInhibitInputSpeChat(etPassword);
    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rigist;
    }

    @Override
    protected void initView() {
        init();

        // Masks the password at start so the screen agrees with isPwdShow being false.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void init() {
        // Builds the timer at most once, so a repeated init keeps the existing timer and any
        // countdown it is running; it is given the vcode button, 60000 and 1000.
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(btnVcode, 60000, 1000);
        }
    }

    @OnClick({R.id.btn_rigist, R.id.btn_vcode, R.id.ll_close,R.id.tv_ip1,R.id.tv_ip2,R.id.rl_eyes})
    public void onViewClicked(View view) {
        // The phone text is read and checked on every click, whichever view was tapped, but only
        // the btn_vcode branch uses phoneLegal.
        String count = etCount.getText().toString().trim();
        boolean phoneLegal = InputValidator.isAnyPhoneNumber(count);
        switch (view.getId()) {

            case R.id.ll_close:
                finish();
                break;
            case R.id.btn_vcode:
                if (!phoneLegal) {
                    ToastUtils.showShort(this, Global.phoneNumberWrong);
                    // A bad number shows a toast and returns before any request, so no code is
                    // asked for and the timer is not started.
                    return;
                } else {
                    presenter.getVcodeNumber(count);
                }

                break;

            case R.id.btn_rigist:
                rigist();
                break;

            case R.id.rl_eyes:

                isPwdShow = !isPwdShow;

                if (isPwdShow) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after switching the
                    // transformation; for a 6-character password the selection is set to 6.
                    etPassword.setSelection(etPassword.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_show);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    ivPwdEyes.setBackgroundResource(R.drawable.pwd_hide);
                }
                break;

            // Both links open AgreementActivity and differ only in the "type" extra: 1 for tv_ip1,
            // 2 for tv_ip2.
            case R.id.tv_ip1:
                Intent intent1 = new Intent(this, AgreementActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.tv_ip2:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in the order phone, password, agreement checkbox, and the first failure shows its
     * toast and stops. For example, a bad phone together with an unchecked box reports only the
     * phone. All three values are trimmed before checking and sending, and the vcode text gets no
     * local check before it is passed to rigist2.
     */
    private void rigist() {

        String phone = etCount.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        String code = etVcode.getText().toString().trim();

        boolean phoneLegal = InputValidator.isAnyPhoneNumber(phone);
        boolean passwordLegal = Tools.isPasswordStr(pwd);
        if (!phoneLegal) {
            ToastUtils.showShort(this, Global.phoneNumberWrong);
            return;
        }


        if (!passwordLegal) {
            ToastUtils.showShort(this, Global.passwordWrong);
            return;
        }
        if (!circleCheckBox.isChecked()) {
            ToastUtils.showShort(this, Global.privacypolicyEmpty);
            return;
        }
            presenter.rigist2(phone, pwd, code);
    }

    /**
     * The countdown starts only when the server status is true; otherwise the timer stays idle and
     * the server's description is shown.
     */
    @Override
    public void onGetCodeSuccess(SimpleResponseResult simpleResponseResult) {
        if (simpleResponseResult.getStatus()) {
            myCountDownTimer.start();
        } else {
            ToastUtils.showShort(this, simpleResponseResult.getDes());
        }
    }

    /**
     * On success the description is shown and the screen closes; on failure it stays open with the
     * description shown. A null result is ignored.
     */
    @Override
    public void onRigistSuccess(SimpleResponseResult simpleResponseResult) {
        if (simpleResponseResult != null) {
            if (simpleResponseResult.getStatus()) {
                ToastUtils.showShort(this, simpleResponseResult.getDes());
                finish();
            } else {
                ToastUtils.showShort(this, simpleResponseResult.getDes());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView built the timer; cancelling stops the
        // countdown once the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }
}
