/*
 * Shows the installed version and the newest version reported by the server, and starts an update
 * when the comparison calls for one. initView fills in the local version and requests the server
 * version straight away. Tapping iv_update shows the loading view and requests it again.
 * getVersionSuccess, onErrorCode and showError each hide the loading view, so a reply of any kind
 * clears a spinner shown by a tap. The comparison result chooses between handing off to
 * UpdateUtils and showing an up-to-date toast.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.VersionCode;
import com.fentevel.app.mvp.version_manage.VersionManagePresenter;
import com.fentevel.app.mvp.version_manage.VersionManageView;
import com.fentevel.app.util.AppUtils;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UpdateUtils;

public class VersionManageActivity extends BaseActivity<VersionManagePresenter> implements VersionManageView {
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
    protected VersionManagePresenter createPresenter() {
        return new VersionManagePresenter(this);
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
        init();
    }

    private void init() {
        //设置本地版本号
        tvVersion.setText("当前本地版本号：" + AppUtils.getVersionName(this));
        // This first request does not show the loading view, unlike a manual refresh. Its reply
        // still hides the view, which has no effect when it was never visible.
        presenter.getVersionCode();

    }

    @OnClick({R.id.iv_update})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_update) {
            // The loading view is shown before the request, so it stays visible until one of the
            // reply callbacks hides it.
            loadView.setVisibility(View.VISIBLE);
            presenter.getVersionCode();
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {
        super.onErrorCode(code, msg);
        // The base class handles the error code first, then the spinner is hidden so a failed
        // refresh does not leave it on screen.
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void getVersionSuccess(VersionCode versionCode) {
        // The server's description is shown before the status check, so it appears even when the
        // status is false.
        ToastUtils.showShort(this, versionCode.getDes());
        loadView.setVisibility(View.GONE);
        // With a false status or no data, the server version text keeps its previous value.
        if(versionCode.isStatus() && versionCode.getData() != null){
            VersionCode.DataBean dataBean = versionCode.getData();
            VersionCode.DataBean.VersionBean versionBean = dataBean.getVersion();
            //设置服务器版本号
            tvServiceVersion.setText("官方最新版本号：" + versionBean.getVersion());

            // Only -1 and 0 are handled. On -1 the whole VersionCode goes to UpdateUtils, and on 0
            // the user is told the app is current. Any other result, such as 1, adds nothing
            // beyond the earlier toast.
            int res = AppUtils.compareVersion(AppUtils.getVersionName(this),versionBean.getVersion());
            switch (res){
                case -1:
                    //需要升级
                    UpdateUtils.getInstance().upDateApp(this,versionCode);
                    break;
                case 0:
                    ToastUtils.showShort(this,"当前已经是最新版本。");
                    break;
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Hides the loading view before the base class reports the error message.
        loadView.setVisibility(View.GONE);
        super.showError(msg);
    }
}
