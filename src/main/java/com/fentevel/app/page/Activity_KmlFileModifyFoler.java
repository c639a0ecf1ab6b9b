/*
 * Edit screen for a KML folder's title and visibility switch, prefilled from the "title" and
 * "isShow" extras. The save button returns result code 103 with the edited title and switch state.
 * Leaving by the back key or the title bar's back finishes without setting a result, so the caller
 * receives a cancelled result.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_KmlFileModifyFoler extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.switch_view)
    SwitchButton switchView;



    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Defaults to true, so the folder is shown when the caller omits the flag.
        boolean isshow = intent.getBooleanExtra("isShow",true);
        etTitle.setText(title);
        switchView.setChecked(isshow);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_modify_folder;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_save:
                Intent intent = new Intent();
                intent.putExtra("title",etTitle.getText().toString());
                // The result key is lower-case "isshow", not the "isShow" key read in initView, so
                // callers must read this spelling.
                intent.putExtra("isshow",switchView.isChecked());
                setResult(103,intent);
                finish();
                break;
        }

    }
}
