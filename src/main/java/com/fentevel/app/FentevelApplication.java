/*
 * Sets up process-wide state at startup and defers most third-party SDK setup until an "initsdk"
 * MessageEvent arrives through EventBus. onCreate stores the static context, initializes MMKV,
 * pre-initializes Umeng, registers for events, assigns a new random client id, picks the external
 * files directory, enlarges the cursor window and starts DBFlow. On that event, initSdks runs
 * Tiny, Umeng analytics with push and share settings, Bugly, the X5 core and AMap, in that order.
 * The AMap key is read from SharedPreferences, which a server config request fills for a later
 * start.
 */
package com.fentevel.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.fentevel.app.bean.ConfigResp;
import com.fentevel.app.bean.MessageEvent;
import com.fentevel.app.config.AppState;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.Logger;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.socialize.PlatformConfig;

import com.zxy.tiny.Tiny;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.ThreadMode;

public class FentevelApplication extends Application {
    public final static String UMENG_APP_KEY= "YOUR_UMENG_APP_KEY";
    public final static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public final static String QQ_APP_ID= "YOUR_QQ_APP_ID";
    public final static String QQ_APP_KEY= "YOUR_QQ_APP_KEY";
    public static final String FILE_PROVIDER_AUTHORITY = "com.fentevel.app.fileprovider";

    /**
     * Preferences file and entry that cache the AMap key between launches; saveApiKey writes it
     * and getSavedApiKey reads it.
     */
    private static final String PREFS_NAME = "amap_prefs";
    private static final String AMAP_KEY_PREF = "amap_api_key";

    /**
     * Assigned right after super.onCreate, so getAppContext returns null before that.
     */
    private static Context appContext;

    private void saveApiKey(String key) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(AMAP_KEY_PREF, key).apply();
    }
    private void setupStoragePath(){
        // getExternalFilesDir can return null when shared storage is unavailable, so the null
        // check must come before getAbsolutePath.
        java.io.File dir = getExternalFilesDir("");
        String path = dir == null ? null : dir.getAbsolutePath();
        // An empty path leaves AppState.baseFilePath unchanged.
        if (!TextUtils.isEmpty(path)){
            AppState.baseFilePath = path;
        }
    }
    private void enlargeCursorWindow(){
        try {
            // Reflection on a private static field of CursorWindow; if the lookup or write throws,
            // the exception is printed and startup continues with the default window size.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024); // the 100MB is the new size
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns null until saveApiKey has stored a value, as on a first launch.
     */
    private String getSavedApiKey() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(AMAP_KEY_PREF, null);
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void initDatabase() {
        // Must run before any DBFlow table access; onCreate calls it last, after the storage path
        // and cursor window are set.
        FlowManager.init(this);
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);
    }
    private void initAmap(){
        // Both privacy flags are set to true before any AMap client use, with no check here of
        // user consent.
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(getApplicationContext(), true,true);
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);

        String savedKey = getSavedApiKey();
        // On a first launch there is no cached key, so this method sets no key on MapsInitializer.
        if (savedKey != null && !savedKey.isEmpty()) {
            MapsInitializer.setApiKey(savedKey);
        }
        // The request is asynchronous and its result is only saved, so a key fetched now is
        // applied by a later initAmap call, such as on the next start.
        fetchAmapKey();
    }
    private void initMmkv(){
        MMKV.initialize(this);
    }
    /**
     * Called only from onMessageEvent on the main thread, after onCreate has already set up MMKV
     * and DBFlow.
     */
    private void initSdks(){
        initTiny();
        initUmeng();
        initCrashReport();
        initX5();
        initAmap();
    }
    private void initX5(){
        // Both callbacks are empty, so whether the X5 core loaded is not observed.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
    private void initCrashReport(){
        com.tencent.bugly.crashreport.CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, true);
    }
    private void initTiny(){
        Tiny.getInstance().init(this);
    }
    private void initUmeng(){
        // Completes the Umeng setup that onCreate began with preInit.
        UMConfigure.init(this, UMENG_APP_KEY, "Umeng", 1,null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MultiDex.install(this);

        PushAgent.setup(this,UMENG_APP_KEY,"YOUR_UMENG_MESSAGE_SECRET");
        PushAgent pushAgent = PushAgent.getInstance(this);
        // The registration result is only logged; the device token is not kept here.
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.error("注册成功：deviceToken：--> " + deviceToken);
            }
            @Override
            public void onFailure(String code, String msg) {
                Logger.error("注册失败：--> " + "code:" + code + ", desc:" + msg);
            }
        });
        // 设置微信平台的Appid和AppSecret
        PlatformConfig.setWeixin(WECHAT_APP_ID, WECHAT_APP_SECRET);
        // 微信FileProvider配置
        PlatformConfig.setWXFileProvider(FILE_PROVIDER_AUTHORITY);
        // 设置QQ平台的Appid和AppKey
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        // QQ FileProvider配置
        PlatformConfig.setQQFileProvider(FILE_PROVIDER_AUTHORITY);
    }


    /**
     * Posts the JSON body {"configKey":"aMapKey"} through the Retrofit service.
     */
    public void fetchAmapKey() {
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>();
        params.put("configKey", "aMapKey");

        String requestJson = gson.toJson(params);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                requestJson
        );

        Observable<ConfigResp> observable = Net_Retrofit.getInstance()
                .getApiService()
                .getConfigValueByKey(body);

        BasePresenter basePresenter = new BasePresenter(null);
        basePresenter.subscribeSingle(observable, new BaseObserver<ConfigResp>(null) {
            @Override
            public void onSuccess(ConfigResp resp) {
                // Saves only when status is true and data is non-null; on failure nothing happens
                // and any earlier cached key stays in place.
                if (resp.isStatus() && resp.getData() != null) {
                    String aMapKey = resp.getData().getValue();
                    saveApiKey(aMapKey);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        initMmkv();
        UMConfigure.preInit(this,null,null);
        // Must come before any "initsdk" post, since a non-sticky event posted before registration
        // never reaches this class.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // A new UUID is made on each process start, so the client id does not carry over between
        // launches.
        AppState.clientId = UUID.randomUUID().toString();
        setupStoragePath();
        enlargeCursorWindow();
        initDatabase();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the SDK setup runs there.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String action = messageEvent.getAction();
        // Any action other than "initsdk" is ignored.
        switch (action){
            case "initsdk":
                initSdks();
                break;
            default:
                break;
        }
    }
}
