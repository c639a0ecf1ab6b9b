/*
 * Feedback screen with a title bar and a commit button. Pressing back in the title bar closes the
 * screen. Commit sends a logged-out user to the login screen and keeps this screen open. For a
 * logged-in user, commit shows a success toast and closes the screen.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter, so createPresenter returns null here.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void setImmersionBarColor() {
        // Pushes the title bar down by the status bar height and switches the status bar to dark
        // icons, so the title stays readable on a light background.
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {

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
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is read on every click rather than cached, so after returning
                // from LoginActivity a second press takes the success branch.
                if (!UserUtils.islogin(SuggestionActivity.this)) {
                    Intent intent = new Intent(SuggestionActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(SuggestionActivity.this, "提交成功");
                    finish();
                }
            }
        });
    }
}
