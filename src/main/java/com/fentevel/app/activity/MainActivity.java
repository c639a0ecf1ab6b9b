/*
 * Hosts the app's three main tabs and holds back their setup until a first-start consent dialog is
 * answered. initView calls initERmission, which runs initData, createFragment,
 * initBootomNavigation and getPermission in that order, either at once or after the user agrees.
 * If the user declines, the process exits. createFragment must run before any tab switch or
 * activity result, because both use the fragmentManager it stores. A fragment can register one
 * OnActivityDataChangedListener to receive a search result forwarded from onActivityResult. The
 * permission callback records location access in Global.locationPermissionOpen.
 */
package com.fentevel.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.PublicCollectAndFoundPosition;
import com.fentevel.app.bean.SearchCitySimple;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.VersionCode;
import com.fentevel.app.component.dialog.DeclarDialog;
import com.fentevel.app.component.dialog.NoWifiDialog;
import com.fentevel.app.component.dialog.UserPermissionDialog;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.GisPhotoSpHelper;
import com.fentevel.app.helper.KMLSpHelper;
import com.fentevel.app.helper.LableSpHelper;
import com.fentevel.app.helper.TrackerSpHelper;
import com.fentevel.app.mvp.main.MainPresenter;
import com.fentevel.app.mvp.main.MainView;
import com.fentevel.app.util.AppUtils;
import com.fentevel.app.utils.BottomNavigationUtils;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.utils.GisPhotoUtils;
import com.fentevel.app.utils.PermissionTools;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UpdateUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    private FragmentManager fragmentManager;

    /**
     * Only one listener is held, and setOnActivityDataChangedListener replaces any earlier one. It
     * must be set before a search result returns, because onActivityResult throws when it is null.
     */
    private OnActivityDataChangedListener onActivityDataChangedListener;

    private NoWifiDialog noWifiDialog;

    //双击返回
    private long mPressedTime = 0;
    /**
     * Lets the activity call back into a fragment: requestCode tags the kind of payload and object
     * carries it, which here is a PublicCollectAndFoundPosition.
     */
    public interface OnActivityDataChangedListener {
        void onActivityDataChanged(int requestCode, Serializable object);
    }

    // 敏感权限
    public static final String ACCESS_COARSE_LOCATION =
            "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION =
            "android.permission.ACCESS_FINE_LOCATION";
    private DeclarDialog declarDialog;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView() {
        initERmission();
    }

    @Override
    protected void addListener() {
    }


    @Override
    protected void setImmersionBarColor() {

    }

    /**
     * Also publishes the view through Global.bottomNavigation. Tab positions 0, 1 and 2 follow the
     * order of the addItem calls and map to Global.firstFragment, secondFragment and thirdFragment
     * in the listener below.
     */
    private void initBootomNavigation() {
        Global.bottomNavigation = bottomNavigation;
        bottomNavigation.addItem(BottomNavigationUtils.setBottonNavigationInfo(Global.firstFragmentTitle, R.drawable.ditu));
        bottomNavigation.addItem(BottomNavigationUtils.setBottonNavigationInfo(Global.secondFragmentTitle, R.drawable.faxian));
        bottomNavigation.addItem(BottomNavigationUtils.setBottonNavigationInfo(Global.thirdFragmentTitle, R.drawable.usercenter));


        //设置底部导航选中的颜色
        bottomNavigation.setAccentColor(Color.parseColor(Global.bottomSelect));
        //设置底部导航未选中的颜色
        bottomNavigation.setInactiveColor(Color.parseColor(Global.bottomUnSelect));
        //设置按钮显示文字的样式
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        // This second setTitleState call is the one left in effect, so titles stay visible on
        // every tab.
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        bottomNavigation.setForceTint(true);
        bottomNavigation.setTranslucentNavigationEnabled(true);

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                switch (position) {
                    case 0:
                        FragmentSwitcher.showFragment(fragmentManager, Global.firstFragment);

                        break;
                    case 1:
                        //发现
                        FragmentSwitcher.showFragment(fragmentManager, Global.secondFragment);

                        break;
                    case 2:

                        FragmentSwitcher.showFragment(fragmentManager, Global.thirdFragment);

                        break;

                }
                // Returning true accepts the selection, so the bar marks the tapped tab as
                // selected.
                return true;
            }
        });
    }

    /**
     * Starts the version check, whose reply arrives in onGetVersionCodeSucc, then asks the KML,
     * tracker, label and photo helpers to create their local data.
     */
    private void initData() {
        presenter.getVersionCode2();
        initKMLInfoSP();
        initTrackerInfoSp();
        initQuickLableInfoSp();
        initGisPhotoSp();
    }

    /**
     * PermissionTools.isFirstStart picks the path. On first start nothing is built until the
     * dialog answers, so the fragments and the navigation bar stay empty while it is showing. The
     * keep-screen-on flag below is added right away in either case.
     */
    private void initERmission() {
        boolean isFirst = PermissionTools.isFirstStart(this);
        if (isFirst) {
            UserPermissionDialog userPermissionDialog = new UserPermissionDialog(this);
            userPermissionDialog.show();
            userPermissionDialog.setOnAgreeListener(new UserPermissionDialog.OnAgreeListener() {
                @Override
                public void onAgree(boolean agree) {
                    if (agree) {
                        initData();
                        createFragment();
                        initBootomNavigation();
                        getPermission();
                    } else {
                        // A refusal calls initDefaultFirstStart, then finish and System.exit end
                        // the process without building the tabs.
                        PermissionTools.initDefaultFirstStart(MainActivity.this);
                        finish();
                        System.exit(0);
                    }
                }
            });
        } else {
            initData();
            createFragment();
            initBootomNavigation();
            getPermission();
        }

        //保持屏幕点亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * All three fragments are added up front, and the manager is shared through
     * Global.fragmentManage; showFragment later switches among these added instances.
     */
    private void createFragment() {
        fragmentManager = getSupportFragmentManager();
        Global.fragmentManage = fragmentManager;
        FragmentSwitcher.addFragment(fragmentManager, Global.firstFragment);
        FragmentSwitcher.addFragment(fragmentManager, Global.secondFragment);
        FragmentSwitcher.addFragment(fragmentManager, Global.thirdFragment);

    }


    private void initKMLInfoSP() {
        KMLSpHelper.getInstance().createNativeKML(this);
    }

    private void initTrackerInfoSp() {
        TrackerSpHelper.getInstance().createNativeTracker(this);
        TrackerSpHelper.getInstance().createNativeTrackerJson(this);
    }

    private void initGisPhotoSp() {
        GisPhotoSpHelper.getInstance().createGisPhotoListJson(this);
    }

    private void initQuickLableInfoSp() {
        LableSpHelper.getInstance().createNativeKLable(this);
    }


    /**
     * Sends the same intent twice: once through LocalBroadcastManager for in-process receivers and
     * once through sendBroadcast for receivers registered with the system.
     */
    public void sentBroadcast2RefreshUserData() {
        Intent localIntent = new Intent("android.intent.action.CART_BROADCAST");
        //携带数据
        localIntent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(localIntent);
        sendBroadcast(localIntent);
    }

    /**
     * The server message is shown on every reply; the user-data refresh broadcast follows only
     * when the status is true.
     */
    @Override
    public void onUploadSucc(SimpleResponseResult s) {
        ToastUtils.showShort(this, s.getDes());
        if (s.getStatus()) {
            //刷新用户信息
            sentBroadcast2RefreshUserData();
        }
    }

    //更新app
    @Override
    public void onGetVersionCodeSucc(VersionCode versionCode) {
        // Stops on a false status or on missing data, so versionBean below is read only from a
        // successful reply.
        if (versionCode.isStatus()) {
            if (versionCode.getData() == null) {
                return;
            }
        } else {
            return;
        }
        VersionCode.DataBean.VersionBean versionBean = versionCode.getData().getVersion();
        // Only a result of -1 starts the update flow; any other comparison result does nothing.
        switch (AppUtils.compareVersion(AppUtils.getVersionName(this), versionBean.getVersion())) {
            case -1:
                //当前版本低于新版本
                UpdateUtils.getInstance().upDateApp(this, versionCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Every result is handed to the Umeng share API before the checks below, whatever its
        // codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        //创建标记返回
        if (resultCode == Global.Result_Code_Search_Activity) {
            // Switches to the first tab both in the fragment stack and in the bar, then hands the
            // chosen place to the listener with its lat and lng turned into strings.
            FragmentSwitcher.showFragment(fragmentManager, Global.firstFragment);
            FragmentSwitcher.selectTab(bottomNavigation, 0);
            SearchCitySimple result = (SearchCitySimple) data.getSerializableExtra("search_address");
            PublicCollectAndFoundPosition publicCollectAndFoundPosition = new PublicCollectAndFoundPosition();
            publicCollectAndFoundPosition.setLat(result.getLat()+"");
            publicCollectAndFoundPosition.setLng(result.getLng()+"");
            publicCollectAndFoundPosition.setDescription(result.getFullname());

            if (onActivityDataChangedListener != null) {
                onActivityDataChangedListener.onActivityDataChanged(404,  publicCollectAndFoundPosition);


            } else {
                throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
            }

        }

        // Request code 100 carries a list of strings under select_result, and only the first entry
        // is passed to GisPhotoUtils.exif2Loc. An empty list or an empty first entry does nothing.
        if (requestCode == 100 && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null) {
                if (result.size() == 0) {
                    return;
                } else {
                    String s = result.get(0);
                    if (!TextUtils.isEmpty(s)) {
                        GisPhotoUtils.exif2Loc(this, s);
                    }
                }
            }
        }


    }
    /**
     * 获取权限
     */
    private void getPermission() {
        // Requests seven permissions in one dialog with request code 222. Their order matters,
        // because onRequestPermissionsResult reads indexes 5 and 6 as the coarse and fine location
        // entries.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_LOGS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                222);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The flag is set only when both location permissions are granted, and it is never
        // cleared here.
        if (requestCode == 222 && grantResults.length == 7) {
            // 粗略定位和精确定位都已授权
            if (grantResults[5] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[6] == PackageManager.PERMISSION_GRANTED) {
                    Global.locationPermissionOpen = true;
                }
            }
        }
    }

    public void setOnActivityDataChangedListener(OnActivityDataChangedListener onActivityDataChangedListener) {
        this.onActivityDataChangedListener = onActivityDataChangedListener;
    }

    /**
     * double back press to exit program
     */
    @Override
    public void onBackPressed() {
        long mNowTime =System.currentTimeMillis();//获取第一次按键时间
        // Because mPressedTime starts at 0, the first press always shows the hint. A second press
        // 1500 ms later exits; one 2500 ms later shows the hint again and restarts the window.
        if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
            ToastUtils.showShort(this, "再按一次退出程序");

            mPressedTime = mNowTime;

        } else {//退出程序
            // Global.ThreeDActivity is finished too when it is set, and then the whole process is
            // ended.
            if (Global.ThreeDActivity != null) {
                Global.ThreeDActivity.finish();
            }
            finish();
            System.exit(0);
        }
    }



}
