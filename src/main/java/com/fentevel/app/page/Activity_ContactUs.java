/*
 * Shows a contact page whose visible section depends on the "data" extra, and lets a signed-in
 * user open a group-join link in an external app. initView chooses the section and asks the
 * presenter to load the group key. getQQGroupSuccess, the QqGroupView callback, stores the key in
 * qqGroupKey. joinQQQun reads that field when the row is tapped. A tap made before the key has
 * been stored uses the fixed fallback link instead.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.ConfigResp;
import com.fentevel.app.qqgroup.QqGroupPresenter;
import com.fentevel.app.qqgroup.QqGroupView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

public class Activity_ContactUs extends BaseActivity<QqGroupPresenter> implements QqGroupView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    /**
     * Stays null until getQQGroupSuccess receives a successful response with data.
     */
    private String qqGroupKey;

    @Override
    protected QqGroupPresenter createPresenter() {
        return new QqGroupPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("data");
        // With no extra, or any value other than these two, neither branch runs, and both sections
        // keep the visibility set in the layout.
        if (!TextUtils.isEmpty(type) && type.equals("cooperation")) {
            llQq.setVisibility(View.GONE);
            llWeixin.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(type) && type.equals("joinqq")) {
            llQq.setVisibility(View.VISIBLE);
            llWeixin.setVisibility(View.GONE);
        }
        // The key becomes usable only once getQQGroupSuccess is called; until then joinQQQun takes
        // the fallback branch.
        presenter.loadQqGroup();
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

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @OnClick(R.id.rl_join_qq)
    public void onViewClicked(View view) {
        // Only rl_join_qq is wired to this method by the view binding, so the switch has just one
        // case.
        switch (view.getId()) {
            case R.id.rl_join_qq:
                joinQQQun();
                break;
        }
    }

    /**
     * 打开手Q的加群页面；未登录时先跳转到登录页。
     */
    private void joinQQQun() {
        // A user without a token is sent to the login page, and the link is not opened; after
        // logging in, they must tap again.
        if (!UserHelper.hasToken(this)) {
            startActivity(new Intent(Activity_ContactUs.this, Activity_UserLogin.class));
            return;
        }
        Intent intent = new Intent();
        // A null or empty key falls back to the fixed link rather than appending an empty value.
        if (!TextUtils.isEmpty(qqGroupKey)) {
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroupKey));
        } else {
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        }
        // startActivity throws ActivityNotFoundException when no installed app handles this
        // scheme; catching it turns the failure into a toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtil.showToastTextLong(context, "未安装手机QQ或安装的版本不支持");
        }
    }

    @Override
    public void getQQGroupSuccess(ConfigResp res) {
        // A failed status or null data leaves any previously stored key unchanged.
        if (res.isStatus()) {
            if (res.getData() != null)
                qqGroupKey = res.getData().getValue();
        }
    }

}
