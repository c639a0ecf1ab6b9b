/*
 * Settings screen. Row clicks open other screens, and logout and account deletion each ask for
 * confirmation first. Both require a stored token. logOut clears the cached user, switches the
 * shared bottom navigation and fragment manager from AppState to the first tab and the home
 * fragment, and returns 105. Account deletion reaches logOut only after the server reports
 * success.
 */
package com.fentevel.app.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Settings, opened from the "me" tab for result 105: feedback, about, contact, the personal-data
 * and third-party-SDK lists, log out and account deletion. Logging out or deleting the account
 * clears the stored user, shows the map tab and returns 105.
 */
public class Activity_Setting extends BaseActivity<BasePresenter> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_destory_user)
    RelativeLayout rlDestoryUser;
    @BindView(R.id.rl_suggestion)
    RelativeLayout rlSuggestion;
    @BindView(R.id.rl_quit_login)
    RelativeLayout rlQuitLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected void initView() {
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
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @OnClick({R.id.rl_destory_user, R.id.rl_suggestion, R.id.rl_quit_login, R.id.rl_about_us,
            R.id.contact_us, R.id.rl_person_manifest, R.id.rl_sdk_manifest})
    public void onViewClicked(View view) {
        // There is no default branch; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.rl_destory_user:
                showDestroyAlert();
                break;
            case R.id.rl_suggestion:
                startActivity(new Intent(this, Activity_Suggestion.class));
                break;
            case R.id.rl_quit_login:
                showQuitAlert();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, Activity_AboutUs.class));
                break;
            case R.id.contact_us:
                startActivity(new Intent(this, Activity_ContactUs.class));
                break;
            case R.id.rl_person_manifest:
                // The number selects what Activity_UserRight shows: 3 for the personal-data list,
                // 4 for the third-party SDK list.
                openUserRight(3);
                break;
            case R.id.rl_sdk_manifest:
                openUserRight(4);
                break;
        }
    }

    private void openUserRight(int type) {
        Intent intent = new Intent(this, Activity_UserRight.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void showQuitAlert() {
        // The token is checked before any dialog, so a logged-out user only sees a toast.
        if (!UserHelper.hasToken(this)) {
            ToastUtil.showToastTextLong(this, "当前处于未登录状态，不可操作!");
            return;
        }
        // The dialog cannot be cancelled by back or an outside tap. The button labelled as
        // confirming sits in the negative slot and logs out; the positive slot only dismisses.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确定要退出当前账号吗？")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        logOut();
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
        if (!UserHelper.hasToken(this)) {
            ToastUtil.showToastTextLong(this, "未登录账号，请登录后操作!");
            return;
        }
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确定要注销当前用户么？注销后用户所有数据都将清除，并且数据无法找回!")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The user id is read when the user confirms, and destroyUser sends
                        // nothing if it is 0.
                        destroyUser(UserHelper.getUserId(Activity_Setting.this));
                    }
                })
                .setPositiveButton("算了,不注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * The id goes as a one-element JSON array, e.g. "[7]". The server's message is shown either
     * way; only success logs out.
     */
    private void destroyUser(int userId) {
        // An id of 0 is treated as no user and no request is made.
        if (userId == 0) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                new Gson().toJson(new int[]{userId}));
        presenter.subscribeSingle(Net_Retrofit.getInstance().getApiService().removeUser(body),
                new BaseObserver<SimpleResp>(this) {
                    @Override
                    public void onSuccess(SimpleResp resp) {
                        ToastUtil.showToastTextLong(Activity_Setting.this, resp.getDes());
                        // With a false status the server's text is still shown, but the user stays
                        // logged in.
                        if (resp.getStatus()) {
                            logOut();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the message goes to showError and the stored user is left
                        // unchanged.
                        showError(msg);
                    }
                });
    }

    private void logOut() {
        SettingsStore.getInstance(this).putObject(this, AppState.userCacheKey, null);
        // Tab 0 and the home fragment are selected through the shared AppState references, so the
        // main screen already shows them when this activity finishes.
        FragmentSwitcher.selectTab(AppState.bottomNavigation, 0);
        FragmentSwitcher.showFragment(AppState.fragmentManager, AppState.homeFragmentTag);
        // 105 matches the request code the "me" tab uses. Logout from the dialog and from
        // successful deletion both end here.
        setResult(105, new Intent());
        finish();
    }
}
