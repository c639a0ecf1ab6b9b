/*
 * Lets the user choose between two location display formats, numbered 0 and 1, with two checkboxes
 * that act as a single-choice pair. initView checks the box that matches the incoming "type"
 * extra. Tapping either row checks its box and clears the other. Both the back key and the
 * title-bar left button return the current choice under "type" with result code 100 and then
 * finish.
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

public class Activity_LocationTypeChange extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.checkbox_d)
    CheckBox checkboxDu;
    @BindView(R.id.checkbox_dfm)
    CheckBox checkboxDFM;
    @BindView(R.id.rl_d)
    RelativeLayout rlDu;
    @BindView(R.id.rl_dfm)
    RelativeLayout rlDFM;


    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // When neither box is checked, which happens if the incoming type was not 0 or 1 and no
        // row was tapped, the result intent has no "type" extra but still uses code 100.
        if (checkboxDu.isChecked()) {
            data.putExtra("type", 0);
        } else if (checkboxDFM.isChecked()) {
            data.putExtra("type", 1);
        }
        setResult(100, data);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_type_change;
    }

    @Override
    protected void initView() {
        // A missing extra gives -1, which matches neither branch, so both boxes keep whatever
        // state the layout gives them.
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
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // This repeats the onBackPressed logic, so both exits report the same choice. A
                // change to one exit must be copied to the other.
                Intent data = new Intent();
                if (checkboxDu.isChecked()) {
                    data.putExtra("type", 0);
                } else if (checkboxDFM.isChecked()) {
                    data.putExtra("type", 1);
                }
                setResult(100, data);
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

    @OnClick({R.id.rl_d, R.id.rl_dfm})
    public void onViewClicked(View view) {
        // Each tap sets both boxes, so exactly one stays checked whatever state they were in
        // before.
        switch (view.getId()) {
            case R.id.rl_d:
                checkboxDu.setChecked(true);
                checkboxDFM.setChecked(false);
                break;
            case R.id.rl_dfm:
                checkboxDu.setChecked(false);
                checkboxDFM.setChecked(true);
                break;
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
