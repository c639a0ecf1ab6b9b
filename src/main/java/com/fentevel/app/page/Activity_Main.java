/*
 * Hosts the app's three tab fragments under a bottom navigation bar and runs startup work only
 * after the user accepts the privacy dialog. init posts an SDK-init event and starts the presenter
 * requests (user upload, version check, notice check, config check). It also prepares photo
 * storage and the default label folder, then builds the fragments and the tabs. Presenter
 * callbacks cache the user, show an update or notice dialog, or broadcast a refresh.
 * onActivityResult hands search results to the fragment registered with
 * setOnActivityDataChangedListener and records captured photos.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.fentevel.app.R;
import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.MessageEvent;
import com.fentevel.app.bean.PublicCAFPosition;
import com.fentevel.app.bean.SearchAddressStandard;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.custom_view.my_dg.NoticeInfomationDialog;
import com.fentevel.app.custom_view.my_dg.UserPermissionDialog;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.helper.GisPhotoSpHelper;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.userinfo2.UserPresenter;
import com.fentevel.app.userinfo2.UserView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.AppUtils;
import com.fentevel.app.util.ExifPhotoSaver;
import com.fentevel.app.util.StartupPrefs;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UpdateDialogHelper;
import com.fentevel.app.util.UserHelper;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;

public class Activity_Main extends BaseActivity<UserPresenter> implements UserView {
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    /**
     * Assigned only in createFragment, so it stays null until consent has led to init. It is also
     * published through AppState for other classes.
     */
    private FragmentManager fragmentManager;
    /**
     * Time of the last back press that showed the exit toast. onBackPressed compares against it
     * for the two-press exit.
     */
    private long mPressedTime = 0;
    /**
     * A fragment must register this before a search result with code 404 arrives, or
     * onActivityResult throws.
     */
    private OnActivityDataChangedListener onActivityDataChangedListener;
    private MMKV mmkv;

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void initView() {
        // mmkv must be set before initERmission, which reads the consent flag from it.
        mmkv = MMKV.defaultMMKV();
        initERmission();
    }

    private void initGisPhotoSp() {
        GisPhotoSpHelper.getInstance().createGisPhotoListJson(this);
    }

    private void initRootLable() {
        DB_LableHandle.getInstance().ensureDefaultFolder();
    }

    private void createFragment() {
        fragmentManager = getSupportFragmentManager();
        AppState.fragmentManager = fragmentManager;
        // All three fragments are added by tag up front. Tab switches only show the fragment with
        // the given tag.
        FragmentSwitcher.addFragment(fragmentManager, AppState.homeFragmentTag);
        FragmentSwitcher.addFragment(fragmentManager, AppState.mapFragmentTag);
        FragmentSwitcher.addFragment(fragmentManager, AppState.userFragmentTag);
    }

    private void initBootomNavigation() {
        AppState.bottomNavigation = bottomNavigation;
        bottomNavigation.addItem(new AHBottomNavigationItem(AppState.mapTabTitle, R.drawable.ditu));
        bottomNavigation.addItem(new AHBottomNavigationItem(AppState.exploreTabTitle, R.drawable.faxian));
        bottomNavigation.addItem(new AHBottomNavigationItem(AppState.myTabTitle, R.drawable.usercenter));
        bottomNavigation.setAccentColor(Color.parseColor(AppState.selectedColor));
        bottomNavigation.setInactiveColor(Color.parseColor(AppState.unselectedColor));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setForceTint(true);
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Positions follow the addItem order above, and any other position does nothing.
                // Returning true lets the tapped tab become selected.
                switch (position) {
                    case 0:
                        FragmentSwitcher.showFragment(fragmentManager, AppState.homeFragmentTag);
                        break;
                    case 1:
                        FragmentSwitcher.showFragment(fragmentManager, AppState.mapFragmentTag);
                        break;
                    case 2:
                        FragmentSwitcher.showFragment(fragmentManager, AppState.userFragmentTag);
                        break;
                }
                return true;
            }
        });
    }

    private void initData() {
        PushAgent.getInstance(this).onAppStart();
        presenter.uploadUser(this);
        presenter.loadVersionCode();
        presenter.checkNoticeOpen();
        presenter.checkVivoHuaweiExamine();
        initGisPhotoSp();
        initRootLable();
        refreshUser();
    }

    private void refreshUser() {
        // Without a saved token no user fetch is made, and the cached user stays as it is.
        if (!UserHelper.hasToken(this)) {
            return;
        }
        int userId = UserHelper.getUserId(this);
        presenter.fetchUser(userId);
    }

    private void initERmission() {
        // The flag defaults to false, so a first start, or any start after a refusal, shows the
        // dialog. init runs only after agreement.
        boolean isAgressPrivacy = mmkv.decodeBool("isAgressPrivacy", false);
        if (!isAgressPrivacy) {
            UserPermissionDialog dialog = new UserPermissionDialog(this);
            dialog.show();
            dialog.setListener(new UserPermissionDialog.PermissionListener() {
                @Override
                public void onResult(boolean agree) {
                    if (agree) {
                        init();
                        mmkv.encode("isAgressPrivacy", true);
                    } else {
                        // A refusal stores false, records the start through StartupPrefs, and ends
                        // the process.
                        mmkv.encode("isAgressPrivacy", false);
                        exitApp();
                    }
                }
            });
        } else {
            init();
        }
        // Keep-screen-on is added on every start, whether or not consent has been given yet.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void exitApp() {
        StartupPrefs.markFirstStart(this);
        finish();
        System.exit(0);
    }

    private void init() {
        // The SDK-init event is posted before any presenter request, and fragments are created
        // before the navigation whose tab listener shows them.
        notifyInitSdks();
        initData();
        createFragment();
        initBootomNavigation();
    }

    private void notifyInitSdks() {
        MessageEvent messageEvent = new MessageEvent("FentevelApplication", "initsdk");
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. For example, a press at t=0 shows the toast and stores
        // 0, and a press at t=1500 exits. A press at t=2500 would instead show the toast again and
        // restart the window.
        if (mNowTime - mPressedTime > 2000) {
            ToastUtil.showToastTextLong(this, "再按一次退出程序");
            mPressedTime = mNowTime;
        } else {
            // The activity tracked in AppState is finished too before the process is killed.
            if (AppState.currentActivity != null) {
                AppState.currentActivity.finish();
            }
            finish();
            MobclickAgent.onKillProcess(this);
            System.exit(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first, whatever the codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 404) {//搜索关键字跳转到后台地图页面
            FragmentSwitcher.showFragment(fragmentManager, AppState.homeFragmentTag);
            FragmentSwitcher.selectTab(bottomNavigation, 0);
            // The search result is checked by result code alone, whatever the request code.
            // Latitude and longitude are turned into strings for PublicCAFPosition before they are
            // passed to the listener.
            SearchAddressStandard searchAddress = (SearchAddressStandard) data.getSerializableExtra("search_address");
            PublicCAFPosition currentPosition = new PublicCAFPosition();
            currentPosition.setLat(searchAddress.getLat()+"");
            currentPosition.setLng(searchAddress.getLng()+"");
            currentPosition.setDescription(searchAddress.getFullname());
            if (onActivityDataChangedListener == null) {
                throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
            }
            onActivityDataChangedListener.onDataChanged(404, currentPosition);
        }
        // Request 100 is the photo capture. Only the first non-empty path in "select_result" is
        // recorded through ExifPhotoSaver, and an empty list returns with no toast.
        if (requestCode == 100 && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            if (resultList == null || resultList.size() == 0 || TextUtils.isEmpty(resultList.get(0))) {
                return;
            }
            String capturePath = resultList.get(0);
            boolean isSuccess = ExifPhotoSaver.savePhotoRecord(this, capturePath);
            if (isSuccess) {
                ToastUtil.showToastTextLong(context, "拍摄成功！");
            } else {
                ToastUtil.showToastTextLong(context, "拍摄失败！");
            }
        }
    }

    @Override
    public void onVivoHuaWeiExamine(ConfigSimpleResp resp) {
        if (!resp.isStatus() || resp.getData() == null) {
            return;
        }
        resp.getData().getValue();
    }

    public void setOnActivityDataChangedListener(OnActivityDataChangedListener listener) {
        onActivityDataChangedListener = listener;
    }

    /**
     * Callback through which a fragment receives data from this activity: the result code plus a
     * Serializable payload, here 404 with a PublicCAFPosition.
     */
    public interface OnActivityDataChangedListener {
        void onDataChanged(int resultCode, Serializable serializable);
    }


    /**
     * 刷新用户信息
     */
    public void sentBroadcast2RefreshUserData() {
        // The intent is sent both through LocalBroadcastManager and system-wide, so receivers
        // registered either way get the "refresh" data.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }

    @Override
    public void onCallBackUser(SimpleResp resp) {

    }

    @Override
    public void refreshUser(UserResp resp) {
        // A null or failed response leaves the cached user untouched.
        if (resp == null || !resp.getStatus()) {
            return;
        }
        User currentUser = resp.getData().getUser();
        // The user object is stored in SettingsStore under AppState.userCacheKey.
        SettingsStore.getInstance(this).putObject(this, AppState.userCacheKey, currentUser);
    }

    @Override
    public void onUploadSucc(SimpleResp resp) {
        // The server's description is always shown. The refresh broadcast goes out only when the
        // upload succeeded.
        ToastUtil.showToastTextLong(this, resp.getDes());
        if (resp.getStatus()) {
            sentBroadcast2RefreshUserData();
        }
    }

    @Override
    public void onGetVersionCodeSucc(VersionCodeResp resp) {
        if (resp.isStatus() && resp.getData() != null) {
            VersionCodeResp.DataBean.VersionBean version = resp.getData().getVersion();
            // Compares the installed version name with the server's. A result of -1 means an
            // update is needed, as the comment below says.
            int result = AppUtils.compareVersion(AppUtils.getVersionName(this), version.getVersion());
            if (result == -1) {
                //需要更新
                UpdateDialogHelper.getInstance().showUpdateDialog(this, resp);
            }
        }
    }

    @Override
    public void onOpenNoticeInfomation(ConfigSimpleResp resp) {
        if (!resp.isStatus() || resp.getData() == null) {
            return;
        }
        int value = resp.getData().getValue();
        String content = resp.getData().getInformation();
        // The notice dialog shows the server text only when the config value is 1.
        if (value == 1) {
            NoticeInfomationDialog dialog = new NoticeInfomationDialog(this, content);
            dialog.show();
        }
    }
}
