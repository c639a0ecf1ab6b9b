/*
 * Second step of phone binding: shows the number passed in the "phone" extra, runs a resend
 * countdown on the code button, and submits the typed code through PhoneBindPresenter. initView
 * starts the timer as soon as the screen opens. A tap on the code button asks the presenter for a
 * new code, and onGetCodeSuccess restarts the timer only when the status is true. A tap on next
 * sends the number, code and user id; on a true status onBindPhoneNumberSuccess posts a refresh
 * event and closes. onDestroy cancels the timer so it stops after the screen is gone.
 */
package com.fentevel.app.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.MessageEvent;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.component.MyCountDownTimer;
import com.fentevel.app.phonebind.PhoneBindPresenter;
import com.fentevel.app.phonebind.PhoneBindView;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.page_base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class Activity_BindPhoneNumberVerifyCode extends BaseActivity<PhoneBindPresenter> implements PhoneBindView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_vcode)
    EditText etCode;

    @BindView(R.id.tv_phonenumber)
    TextView tvPhoneNumber;
    /**
     * Read from the intent in initView and passed to the presenter as is, so it is null if the
     * extra is missing.
     */
    private String phoneNumber;
    @BindView(R.id.btn_vcode)
    Button btnVcode;
    /**
     * Created once in initView and reused by onGetCodeSuccess; onDestroy cancels it and sets it to
     * null.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phonenumber_verifycode;
    }

    @Override
    protected PhoneBindPresenter createPresenter() {
        return new PhoneBindPresenter(this);
    }

    @Override
    protected void initView() {
        phoneNumber = getIntent().getStringExtra("phone");
        // A null or empty number leaves the label unchanged rather than showing "+86 null".
        if (!TextUtils.isEmpty(phoneNumber)) {
            tvPhoneNumber.setText("+86 " + phoneNumber);
        }
        if (myCountDownTimer == null) {
            // 60 s countdown, ticking every second
            myCountDownTimer = new MyCountDownTimer(btnVcode, 60000L, 1000L);
        }
        // Starts counting on open, before any code request is made from this screen.
        myCountDownTimer.start();
    }

    @Override
    protected void addListener() {

    }

    private void next() {
        // Trimmed, so input of only spaces counts as empty and is stopped by the check below.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastTextLong(this, "请输入验证码");
            return;
        }
        // The user id is turned into a string by joining it with "".
        presenter.bindPhoneNumber(phoneNumber, code, "" + UserHelper.getUserId(this));
    }


    @Override
    public void onBindPhoneNumberSuccess(SimpleResp simpleResp) {
        // A false status does nothing here: no toast, and the screen stays open. onGetCodeSuccess,
        // by contrast, shows the description whatever the status.
        if (simpleResp.getStatus()) {
            MessageEvent messageEvent = new MessageEvent("Activity_UserInfomation", "refresh_user");
            EventBus.getDefault().post(messageEvent);
            finish();
        }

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
    public void onGetCodeSuccess(SimpleResp simpleResp) {
        if (simpleResp.getStatus()) {
            // Relies on initView having created the timer; if onDestroy has already run, the field
            // is null.
            myCountDownTimer.start();
        }
        ToastUtil.showToastTextLong(this, simpleResp.getDes());
    }

    @OnClick({R.id.btn_vcode, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                next();
                break;
            case R.id.btn_vcode:
                // Uses the number read in initView; repeated quick taps are filtered by the
                // debounced listener set in the binding class.
                presenter.requestVerifyCode(phoneNumber);
                break;
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }
}
