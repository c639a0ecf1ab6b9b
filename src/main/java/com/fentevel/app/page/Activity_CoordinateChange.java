/*
 * Lets the user choose which projection the caller should use, AppState.webProjection or
 * AppState.geoProjection, and hands the choice back as an activity result. The incoming
 * "coordinate" extra decides which of the two check boxes starts checked. Tapping either row
 * checks its box and clears the other. Both the back key and the title bar's back button return
 * result code 100 with the chosen value under the same "coordinate" key.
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
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_CoordinateChange extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.checkbox_gcj)
    CheckBox checkboxGcj;
    @BindView(R.id.rl_gcj)
    RelativeLayout rlGcj;
    @BindView(R.id.checkbox_wgs)
    CheckBox checkboxWgs;
    @BindView(R.id.rl_wgs)
    RelativeLayout rlWgs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coordinate_change;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // An extra equal to webProjection checks the GCJ box, and any other value checks the WGS
        // box.
        if (getIntent().getSerializableExtra("coordinate").equals(AppState.webProjection)) {
            checkboxGcj.setChecked(true);
            checkboxWgs.setChecked(false);
        } else {
            checkboxGcj.setChecked(false);
            checkboxWgs.setChecked(true);
        }
    }

    /**
     * super is not called, so this method sets the result and finishes itself. It must return the
     * same result as the title bar's onLeftClick.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("coordinate", checkboxGcj.isChecked() ? AppState.webProjection : AppState.geoProjection);
        setResult(100, intent);
        finish();
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                Intent intent = new Intent();
                // A checked GCJ box maps to webProjection and anything else to geoProjection; the
                // caller reads this under "coordinate" with result code 100.
                intent.putExtra("coordinate", checkboxGcj.isChecked() ? AppState.webProjection : AppState.geoProjection);
                setResult(100, intent);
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


    /**
     * Taps on the rows drive the selection. Each case sets both boxes, so after any row tap
     * exactly one box is checked.
     */
    @OnClick({R.id.rl_gcj, R.id.rl_wgs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_gcj:
                checkboxGcj.setChecked(true);
                checkboxWgs.setChecked(false);
                break;
            case R.id.rl_wgs:

                checkboxGcj.setChecked(false);
                checkboxWgs.setChecked(true);
                break;
        }
    }
}
