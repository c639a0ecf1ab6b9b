/*
 * Edits one quick-label folder's attributes. The folder arrives as a PublicFileBean in the "data"
 * extra, and inflata copies its title, description, show flag and times into the form. The save
 * button writes the form back into that same bean, stamps the modify time, hands the bean to
 * LableNewHelper.refreshLable and closes with result code 100. The isShow field mirrors the
 * switch, so the row click and save read one value. Share and save both use the bean loaded in
 * initView, so the "data" extra must be present.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.wxapi.ShareHelper;

/***
 * 快速标牌文件夹属性
 */
public class QuickLableFolderAttributeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.sb_show)
    SwitchButton sbShow;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_modify_time)
    TextView tvModifyTime;
    /**
     * Tracks the switch state; it is set from the bean in inflata and flipped by the row click.
     */
    private boolean isShow;
    private PublicFileBean publicFileBean;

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
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        this.publicFileBean = (PublicFileBean) getIntent().getSerializableExtra("data");
        if (publicFileBean!=null){
            inflata(publicFileBean);
        }
    }

    private void inflata(PublicFileBean publicFileBean) {
        etTitle.setText(publicFileBean.getTitle());
        // An empty description leaves whatever the layout shows rather than an empty string.
        if (!TextUtils.isEmpty(publicFileBean.getDes())){
            etDesc.setText(publicFileBean.getDes());
        }
        sbShow.setChecked(publicFileBean.isShow());
        isShow =  publicFileBean.isShow();
        // -1 marks an unset time, and in that case the text view keeps its layout text.
        if (publicFileBean.getCreateTime()!=-1){
            tvCreateTime.setText(Tools.timeStamp2Time(publicFileBean.getCreateTime()+""));
        }
        if (publicFileBean.getModifyTime()!=-1){
            tvModifyTime.setText(Tools.timeStamp2Time(publicFileBean.getModifyTime()+""));
        }
    }

    @OnClick({R.id.rl_show, R.id.btn_share, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_show:
                // Tapping the row sets the switch to the opposite of isShow and then flips isShow,
                // keeping the two in step.
                if (isShow){
                    sbShow.setChecked(false);
                }else {
                    sbShow.setChecked(true);
                }
                isShow = !isShow;
                break;
            case R.id.btn_share:
                share();
                break;
            case R.id.btn_save:
                modify();
                break;
        }
    }



    private void share() {
        // Shares by the folder's id, passing the global map view along with it.
        ShareHelper.showSharePlatform(Global.osmMapView,this, 1, publicFileBean.getId());
    }

    private void modify() {
        publicFileBean.setTitle(etTitle.getText().toString());
        publicFileBean.setDes(etDesc.getText().toString());
        publicFileBean.setShow(isShow);
        // The modify time is replaced with the current time on every save, even when nothing was
        // edited.
        publicFileBean.setModifyTime(Tools.getCurrentTimestamp());
        LableNewHelper.getInstance().refreshLable(this,publicFileBean);
        // Result code 100 with an empty intent is set only here; leaving through the title bar
        // finishes without it.
        setResult(100,new Intent());
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_folder_attribute;
    }



}
