/*
 * Lets the user choose between the two coordinate formats and hands the choice back to the caller
 * as the "type" extra, 0 or 1, under result code 100. initView ticks the box that matches the
 * incoming type. The two rows keep the boxes mutually exclusive, and both the confirm button and
 * the back key finish with the same kind of result.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;

public class SearchTypeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.checkbox_d)
    CheckBox checkboxDu;
    @BindView(R.id.rl_d)
    RelativeLayout rlDu;
    @BindView(R.id.checkbox_dfm)
    CheckBox checkboxDFM;
    @BindView(R.id.rl_dfm)
    RelativeLayout rlDFM;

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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // The default -1 matches neither branch, so without an extra both boxes keep the state the
        // layout gives them.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            checkboxDu.setChecked(true);
            checkboxDFM.setChecked(false);
        } else if (type == 1) {
            checkboxDu.setChecked(false);
            checkboxDFM.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_type;
    }

    @OnClick({R.id.rl_d, R.id.rl_dfm, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_d:
                // Ticking one box and clearing the other keeps exactly one format selected
                // whenever a row has been tapped.
                checkboxDu.setChecked(true);
                checkboxDFM.setChecked(false);
                break;
            case R.id.rl_dfm:
                checkboxDu.setChecked(false);
                checkboxDFM.setChecked(true);
                break;
            case R.id.btn_sure:
                Intent intent = new Intent();
                // If neither box is ticked, no extra is added and the caller's getIntExtra default
                // of 0 applies.
                if (checkboxDu.isChecked()) {
                    intent.putExtra("type", 0);
                } else if (checkboxDFM.isChecked()) {
                    intent.putExtra("type", 1);
                }
                setResult(100, intent);
                finish();
                break;
        }
    }

    /**
     * Back works like confirm rather than cancel: it returns result code 100 with the current
     * choice, so the caller always updates its format.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (checkboxDu.isChecked()) {
            intent.putExtra("type", 0);
        } else if (checkboxDFM.isChecked()) {
            intent.putExtra("type", 1);
        }
        setResult(100, intent);
        finish();

    }
}
