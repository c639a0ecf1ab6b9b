/*
 * Lets the user choose between two coordinate options, GCJ and WGS, and hands the choice back to
 * the calling screen. initView checks one of the two boxes based on the incoming "coordinate"
 * extra. Tapping either row checks its box and unchecks the other, so exactly one stays checked.
 * Leaving through the title-bar back or the system back sets result code 100 with a "coordinate"
 * extra and finishes.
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
import com.fentevel.app.global.Global;

public class CoordinateChangeActivity extends BaseActivity {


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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                Intent intent=new Intent();
                // The title-bar back returns the Global projection constants, with Projection3857 for the GCJ row.
                intent.putExtra("coordinate",checkboxGcj.isChecked()?Global.Projection3857:Global.Projection4326);
                // The result code is always 100, whichever option is chosen.
                setResult(100,intent);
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
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // The caller must supply the "coordinate" extra, since equals is called on it directly;
        // any value other than Global.Projection3857 selects the WGS row.
        if (getIntent().getSerializableExtra("coordinate").equals(Global.Projection3857)){
            checkboxGcj.setChecked(true);
            checkboxWgs.setChecked(false);
        }else {
            checkboxGcj.setChecked(false);
            checkboxWgs.setChecked(true);
        }
    }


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

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        // The system back also returns Global projection constants, with Projection3857 for the
        // GCJ row.
        intent.putExtra("coordinate",checkboxGcj.isChecked()?Global.Projection3857:Global.Projection4326);
        setResult(100,intent);
        finish();
    }
}
