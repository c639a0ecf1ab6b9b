/*
 * Picks one of two exclusive coordinate formats with a pair of checkboxes and returns the pick to
 * the caller. Row clicks leave exactly one box ticked. returnChoice reads the boxes and is reached
 * from both the confirm button and back, so every exit through them sets result 100.
 */
package com.fentevel.app.page;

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
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

/**
 * Chooses how coordinates are entered: decimal degrees (type 0) or degrees/minutes/seconds
 * (type 1). The extra "type" preselects one; confirm and back both return result 100 with the
 * chosen "type".
 */
public class Activity_SearchType extends BaseActivity {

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
    protected int getLayoutId() {
        return R.layout.activity_search_type;
    }

    @Override
    protected void initView() {
        // Without a "type" extra the default of -1 leaves both boxes unticked until a row is
        // clicked.
        int type = getIntent().getIntExtra("type", -1);
        checkboxDu.setChecked(type == 0);
        checkboxDFM.setChecked(type == 1);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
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

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.rl_d, R.id.rl_dfm, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_d:
                // Each row sets both boxes explicitly instead of toggling, so a click ticks its
                // own box and clears the other.
                checkboxDu.setChecked(true);
                checkboxDFM.setChecked(false);
                break;
            case R.id.rl_dfm:
                checkboxDu.setChecked(false);
                checkboxDFM.setChecked(true);
                break;
            case R.id.btn_sure:
                returnChoice();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; returnChoice sets the result and finishes, so back never leaves
        // without a result.
        returnChoice();
    }

    private void returnChoice() {
        Intent intent = new Intent();
        // If neither box is ticked, no "type" extra is added, and Activity_SearchLatLon then reads
        // its default of 0.
        if (checkboxDu.isChecked()) {
            intent.putExtra("type", 0);
        } else if (checkboxDFM.isChecked()) {
            intent.putExtra("type", 1);
        }
        setResult(100, intent);
        finish();
    }
}
