/*
 * Static info screen with no presenter: initView fills in the version label, addListener makes the
 * title bar's left button close the screen, and Butter Knife routes the three clickable views to
 * onViewClicked, which starts another activity for each.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.AppUtils;

/**
 * About: the installed version, links to the user agreement (type 1) and privacy policy (type 2),
 * and the QQ group entry, which opens the contact page.
 */
public class Activity_AboutUs extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the screen makes no requests.
        return null;
    }

    @Override
    protected void initView() {
        // Shows the version name after a V, e.g. version name 2.1.0 reads V2.1.0.
        tvVersion.setText("V" + AppUtils.getVersionName(this));
    }

    @Override
    protected void addListener() {
        // Only the left button acts, closing this screen; title and right clicks are ignored.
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

    /**
     * Each listed view starts one screen; the two text links share openUserRight and differ only
     * in the type they pass.
     */
    @OnClick({R.id.tv_ip1, R.id.tv_ip2, R.id.ll_qq_qun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ip1:
                openUserRight(1);
                break;
            case R.id.tv_ip2:
                openUserRight(2);
                break;
            case R.id.ll_qq_qun:
                startActivity(new Intent(this, Activity_ContactUs.class));
                break;
        }
    }

    private void openUserRight(int type) {
        Intent intent = new Intent(this, Activity_UserRight.class);
        // The value goes under the int extra "type"; this screen only ever sends 1 or 2.
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
