/*
 * Lets the user pick one of two location types and returns the choice to the caller as the int
 * extra "type". initView preselects a checkbox from the incoming "type" extra, and the row click
 * handler keeps the two checkboxes exclusive. The title bar back button and the system back key
 * both build the same result Intent with result code 100 and then finish. No presenter is used.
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

public class LocationTypeChangeActivity extends BaseActivity {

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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_type_change;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // A missing extra gives -1, and like any value other than 0 or 1 it leaves both checkboxes
        // as the layout defines them.
        int type = getIntent().getIntExtra("type",-1);
        if (type==0){
            checkboxDu.setChecked(true);
            checkboxDFM.setChecked(false);
        }else if (type==1){
            checkboxDu.setChecked(false);
            checkboxDFM.setChecked(true);
        }
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                Intent data = new Intent();
                // checkboxDu is tested first, so it wins if both are checked. If neither is
                // checked, the Intent carries no "type" extra.
                if (checkboxDu.isChecked()){
                    data.putExtra("type",0);
                }else if (checkboxDFM.isChecked()){
                    data.putExtra("type",1);
                }
                setResult(100,data);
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

    /**
     * A tap anywhere on a row selects that option and clears the other, so exactly one box is
     * checked after any row tap.
     */
    @OnClick({R.id.rl_d, R.id.rl_dfm})
    public void onViewClicked(View view) {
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
    public void onBackPressed() {
        // Repeats the title bar's left-click result, so leaving by the back key returns the same
        // choice. It calls finish directly instead of super.onBackPressed.
        Intent data = new Intent();
        if (checkboxDu.isChecked()){
            data.putExtra("type",0);
        }else if (checkboxDFM.isChecked()){
            data.putExtra("type",1);
        }
        setResult(100,data);
        finish();
    }
}
