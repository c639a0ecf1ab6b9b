/*
 * Feedback page whose title-bar left button closes it, and whose commit button either sends a user
 * without a stored token to Activity_UserLogin or shows a success toast and closes the page. No
 * presenter is created, so the page sends no requests of its own.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

public class Activity_Suggestion  extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btn_commit)
    Button btnCommit;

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
                // UserHelper.hasToken picks the path. The login page opens on top without
                // finish(), so this page stays in the back stack under it.
                if(!UserHelper.hasToken(Activity_Suggestion.this)){
                    Intent intent = new Intent(Activity_Suggestion.this, Activity_UserLogin.class);
                    startActivity(intent);
                }else{
                    ToastUtil.showToastTextLong(Activity_Suggestion.this,"提交成功");
                    finish();
                }
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        // Pads the title bar below the status bar and switches the status-bar icons to dark.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }


}
