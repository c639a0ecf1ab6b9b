/*
 * Shows the installed version name and asks VersionPresenter for the server's latest version, once
 * when the screen opens and again on each tap of the update icon. Only the tap shows the loading
 * view. Success and both error callbacks hide it. A successful response shows the server version
 * and, depending on the version comparison, opens the update dialog or reports that the app is up
 * to date.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.version.VersionPresenter;
import com.fentevel.app.version.VersionView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.AppUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UpdateDialogHelper;

public class Activity_Version extends BaseActivity<VersionPresenter> implements VersionView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_service_version)
    TextView tvServiceVersion;
    @BindView(R.id.loadView)
    LoadingView loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_manage;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    private void init() {
        tvVersion.setText("当前本地版本号：" + AppUtils.getVersionName(this));
        // This first fetch runs without showing loadView, unlike the update-icon tap.
        presenter.getVersion();
    }

    @OnClick(R.id.iv_update)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_update://检测更新
                loadView.setVisibility(View.VISIBLE);
                presenter.getVersion();
                break;
        }
    }


    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    public void getVersionSuccess(VersionCodeResp resp) {
        // The description is shown for every response before the status check, so a failed
        // response still surfaces its message.
        ToastUtil.showToastTextLong(this, resp.getDes());
        loadView.setVisibility(View.GONE);
        if (resp.isStatus() && resp.getData() != null) {

            VersionCodeResp.DataBean.VersionBean versionBean = resp.getData().getVersion();
            tvServiceVersion.setText("官方最新版本号：" + versionBean.getVersion());
            //判断是否需要更新
            int compRes = AppUtils.compareVersion(AppUtils.getVersionName(this), versionBean.getVersion());
            // A result of -1 opens the update dialog with the whole response, and 0 shows the
            // up-to-date message. Any other result does nothing beyond updating the server version
            // label.
            switch (compRes) {
                case -1:
                    UpdateDialogHelper.getInstance().showUpdateDialog(this, resp);
                    break;
                case 0:
                    ToastUtil.showToastTextLong(this, "当前已经是最新版本。");
                    break;
            }
        }
    }

    @Override
    public void showError(String error) {
        // The loader is hidden first, so an error never leaves it spinning; onErrorCode does the
        // same after delegating.
        loadView.setVisibility(View.GONE);
        super.showError(error);
    }

    @Override
    public void onErrorCode(int code, String msg) {
        super.onErrorCode(code, msg);
        loadView.setVisibility(View.GONE);
    }
}
