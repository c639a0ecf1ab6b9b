/*
 * First step of binding a phone number. The user enters a number, which is trimmed and validated,
 * and then the presenter requests a verification code for it. On a successful response, the number
 * is passed as the extra "phone" to Activity_BindPhoneNumberVerifyCode and this screen closes. A
 * failed status shows the response's description text instead. next() stores the number in
 * phoneNumber because the callback arrives later and needs it.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.verifycode.VerifyCodePresenter;
import com.fentevel.app.verifycode.VerifyCodeView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.InputValidator;
import com.fentevel.app.util.ToastUtil;

public class Activity_BindPhoneNumber extends BaseActivity<VerifyCodePresenter> implements VerifyCodeView {
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private String phoneNumber;

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }


    @Override
    protected VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter(this);
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phonenumber;
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.btn_next) {
            next();
        }

    }

    private void next() {
        phoneNumber = etCount.getText().toString().trim();
        boolean anyPhoneNumber = InputValidator.isAnyPhoneNumber(phoneNumber);
        // An invalid number shows a long toast and sends no request.
        if (!anyPhoneNumber) {
            ToastUtil.showToastTextLong(this, AppState.phoneInvalidMessage);
            return;
        }

        presenter.sendVerifyCode(phoneNumber);
    }

    @Override
    public void onGetCodeSuccess(SimpleResp resp) {
        // A false status keeps the screen open so the user can edit the number and try again.
        if (resp.getStatus()) {
            Intent intent = new Intent(this, Activity_BindPhoneNumberVerifyCode.class);
            intent.putExtra("phone", phoneNumber);
            startActivity(intent);
            // finish removes this screen, so pressing back on the verify step does not return
            // here.
            finish();
        } else {
            ToastUtil.showToastTextLong(this, resp.getDes());
        }
    }


}
