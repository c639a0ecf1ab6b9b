/*
 * Offers three account actions: opening the suggestion screen, logging out, and deleting the
 * account. Logging out is done locally: the stored user is cleared, the main screen's tab and
 * fragment are reset, and the screen finishes with result code 105. Deleting goes through
 * SettingPresenter.destroyUser, and its outcome comes back through onDestroySuccess from
 * SettingView. Both account actions first check the login state, then ask for confirmation in a
 * dialog that back or an outside tap cannot dismiss.
 */
package com.fentevel.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.setting.SettingPresenter;
import com.fentevel.app.mvp.setting.SettingView;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_suggestion)
    RelativeLayout rlSuggestion;
    @BindView(R.id.rl_quit_login)
    RelativeLayout rlQuitLogin;
    @BindView(R.id.rl_destory_user)
    RelativeLayout rlDestoryUser;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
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
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }


    @OnClick({R.id.rl_suggestion, R.id.rl_quit_login, R.id.rl_destory_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_suggestion:
                toSuggestionPage();
                break;
            case R.id.rl_quit_login:
                showQuitAlert();
                break;
            case R.id.rl_destory_user:
                showDestroyAlert();
                break;
        }
    }

    private void toSuggestionPage() {
        Intent intent = new Intent(this, SuggestionActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroySuccess(SimpleResponseResult result) {
        ToastUtils.showShort(this,result.getDes());
        if(result.getStatus()){
            SPManager.getInstance(this).clear();
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }
    }

    private void showQuitAlert() {
        if(!UserUtils.islogin(this)){
            ToastUtils.showShort(this,"当前处于未登录状态，不可操作!");
            return;
        }
        // The negative button carries the confirm action and the positive button carries cancel,
        // so swapping them changes which choice logs the user out.
        new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("确定要退出当前账号吗？")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Storing null for the user entry is the log-out itself; the tab and
                        // fragment reset then act on shared Global objects, not on this screen.
                        SPManager.getInstance(SettingActivity.this).setObject(SettingActivity.this, Global.USER, null);
                        FragmentSwitcher.selectTab(Global.bottomNavigation, 0);
                        FragmentSwitcher.showFragment(Global.fragmentManage, Global.firstFragment);
                        Intent intent = new Intent();
                        // Finishing with code 105 and an empty intent lets a caller that started
                        // this screen for result tell a log-out apart from a plain back, which
                        // returns a cancelled result.
                        setResult(105,intent);
                        finish();

                    }
                })
                .setPositiveButton("算了，不退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showDestroyAlert() {
        if(!UserUtils.islogin(this)){
            ToastUtils.showShort(this,"未登录账号，请登录后操作!");
            return;
        }
        new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("确定要注销当前用户么？注销后用户所有数据都将清除，并且数据无法找回!")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // A user id of 0 sends no request, and the dialog simply closes with no
                        // feedback.
                        int userid = UserUtils.getUserId(SettingActivity.this);
                        if(userid!=0){
                            presenter.destroyUser(userid);
                        }
                    }
                }).setPositiveButton("算了,不注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).show();
    }


}
