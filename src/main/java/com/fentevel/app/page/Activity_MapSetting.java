/*
 * Lets the user view and change map settings held in an OsmMapSetting object, which is stored
 * under the "mapsetting" key in SettingsStore. initData loads that object (or creates a new one)
 * into the mapsetting field and shows its values on the switches and labels. Each row tap or
 * returned choice changes the field and then calls updateSettingBean, which saves the object and
 * sends the map-setting broadcast. The coordinate system and the latitude/longitude display format
 * are picked on two sub-screens, opened with request codes 100 and 101. The cache size label and
 * the cache purge both use AppState.mapView's tile writer, and the purge runs on a worker thread.
 */
package com.fentevel.app.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gyf.immersionbar.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.util.ToastUtil;

import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.modules.SqlTileWriter;

public class Activity_MapSetting extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_current_coordinate)
    TextView tvCurrentCoordnate;
    @BindView(R.id.loading)
    SpinKitView loading;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.sb_shizhi_listener)
    SwitchButton sbShizhi;
    @BindView(R.id.sb_xuanzhuan_listener)
    SwitchButton sbXuanzhuan;
    @BindView(R.id.sb_backlocation_listener)
    SwitchButton sbBackLocation;
    @BindView(R.id.sb_net_listener)
    SwitchButton sbMapNet;
    @BindView(R.id.tv_location_type)
    TextView tvLocationType;
    @BindView(R.id.sb_tracker_follow)
    SwitchButton sbTrackerFollow;
    /**
     * initData sets this to the stored object or to a new OsmMapSetting, so it is non-null once
     * initView has run.
     */
    private OsmMapSetting mapsetting;
    @BindView(R.id.ll_map_shizi)
    LinearLayout llMapShizi;
    @BindView(R.id.ll_map_xuanzhuan)
    LinearLayout llMapXuanzhuan;
    @BindView(R.id.ll_map_back_location)
    LinearLayout llMapBackLocation;
    @BindView(R.id.ll_change_coordinate)
    LinearLayout llChangeCoodinate;
    @BindView(R.id.ll_map_net)
    LinearLayout llMapNet;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the screen reads and writes SettingsStore and AppState directly.
        return null;
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {

        // Same key that updateSettingBean writes, so this screen shows the last saved values.
        mapsetting = (OsmMapSetting) SettingsStore.getInstance(this).getObject(this,"mapsetting");
        if (mapsetting != null){

            // Each switch is set from its stored flag. The null checks skip a switch whose binding
            // is missing.
            if (mapsetting.isShowShizi()){
                if (sbShizhi != null){
                    sbShizhi.setChecked(true);
                }
            }else{
                if (sbShizhi != null){
                    sbShizhi.setChecked(false);
                }
            }

            if (mapsetting.isOpenRotate()){
                if (sbXuanzhuan != null){
                    sbXuanzhuan.setChecked(true);
                }
            }else{
                if (sbXuanzhuan != null){
                    sbXuanzhuan.setChecked(false);
                }
            }
            if (mapsetting.isBackLocation()){
                if (sbBackLocation != null){
                    sbBackLocation.setChecked(true);
                }
            }else{
                if (sbBackLocation != null){
                    sbBackLocation.setChecked(false);
                }
            }

            if (mapsetting.isNetCheck()){
                if (sbMapNet != null){
                    sbMapNet.setChecked(true);
                }
            }else{
                if (sbMapNet != null){
                    sbMapNet.setChecked(false);
                }
            }

            // An empty or missing coordinate leaves the layout's text. A value equal to
            // AppState.webProjection shows GCJ02, and any other value shows WGS84.
            if (!TextUtils.isEmpty(mapsetting.getUserCheckCoordinate())){

                if (mapsetting.getUserCheckCoordinate().equals(AppState.webProjection)){
                    tvCurrentCoordnate.setText("GCJ02");
                }else{
                    tvCurrentCoordnate.setText("WGS84");
                }
            }

            ///经纬度显示方式
            if (mapsetting.getLocationType() == 0){
                // Location types 0, 1 and 2 each get their own label, and any other value leaves
                // the layout text. onActivityResult repeats this mapping.
                tvLocationType.setText("度");
            }else if (mapsetting.getLocationType() == 1){
                tvLocationType.setText("度分秒");
            }else if (mapsetting.getLocationType() == 2){
                tvLocationType.setText("度分");
            }

            //轨迹跟随
            if (mapsetting.isTrackerFollow()){
                sbTrackerFollow.setChecked(true);
            }else{
                sbTrackerFollow.setChecked(false);
            }

        }else{
            // With no stored settings, a new object is used. The switches keep their layout state,
            // and nothing is saved until the first change.
            mapsetting = new OsmMapSetting();
        }

        // Runs whether or not settings were stored.
        refreshCacheSize();

    }

    private void refreshCacheSize() {
        // AppState.mapView must already be set when this screen opens. If the provider is not a SqlTileWriter,
        // the size label keeps its layout text.
        IFilesystemCache provider = AppState.mapView.getTileProvider().getTileWriter();
        if (provider instanceof SqlTileWriter) {
            // An empty size string is shown as "0KB" instead of blank.
            String sizeStr = FileUtils.formatFileSize(((SqlTileWriter) provider).getSize());
            // Looks the label up again if the binding left it null.
            if (tvCacheSize == null){
                tvCacheSize = findViewById(R.id.tv_cache_size);
            }

            if (TextUtils.isEmpty(sizeStr)){
                tvCacheSize.setText("0KB");
            }else{
                tvCacheSize.setText(sizeStr );
            }

        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void setImmersionBarColor() {
        // Pads the back icon below the status bar, with dark status-bar text.
        ImmersionBar.with(this).titleBar(ivBack )
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Rows, not the switches themselves, receive the taps. Each switch case reads the switch's
     * current state, stores the opposite in mapsetting, saves, and then flips the switch so the
     * stored value and the switch agree.
     */
    @OnClick({R.id.iv_back, R.id.ll_change_coordinate, R.id.ll_clear_cache,R.id.ll_map_xuanzhuan,R.id.ll_map_shizi,R.id.ll_map_back_location,R.id.ll_map_net,R.id.ll_change_location_type,R.id.ll_tracker_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_change_coordinate:
                coordinateChange();
                break;

            case R.id.ll_clear_cache:
                clearCache();
                break;

            case R.id.ll_change_location_type:
                changeLocationType();
                break;
            case R.id.ll_map_xuanzhuan:

                // For example, with rotate currently on (check true), setOpenRotate(false) is
                // saved and the switch is then unchecked.
                boolean check = sbXuanzhuan.isChecked();
                if (check){
                    if (mapsetting != null){
                        mapsetting.setOpenRotate(false);
                        updateSettingBean();
                    }
                }else{
                    if (mapsetting != null){
                        mapsetting.setOpenRotate(true);
                        updateSettingBean();
                    }
                }

                sbXuanzhuan.setChecked(!check);
                break;

            case R.id.ll_map_shizi:
                boolean check1 = sbShizhi.isChecked();
                if (check1){
                    if (mapsetting != null){
                        mapsetting.setShowShizi(false);
                        updateSettingBean();
                    }
                }else{
                    if (mapsetting != null){
                        mapsetting.setShowShizi(true);
                        updateSettingBean();
                    }
                }

                sbShizhi.setChecked(!check1);
                break;

            case R.id.ll_map_back_location:

                // Besides the saved flag, this toggle updates AppState.beginRecordLocation.
                boolean check2 = sbBackLocation.isChecked();
                if (check2){

                    if (mapsetting != null){
                        mapsetting.setBackLocation(false);
                        // Also mirrored into AppState.beginRecordLocation so in-process readers see
                        // the new value without reloading the stored settings.
                        AppState.beginRecordLocation = false;
                        updateSettingBean();
                    }
                }else{
                    if (mapsetting != null){
                        mapsetting.setBackLocation(true);
                        AppState.beginRecordLocation = true;
                        updateSettingBean();
                    }
                }

                sbBackLocation.setChecked(!check2);
                break;

            case R.id.ll_map_net:
                boolean check3 = sbMapNet.isChecked();
                if (check3){
                   if (mapsetting != null){
                        mapsetting.setNetCheck(false);
                        updateSettingBean();
                   }
                }else{

                    if (mapsetting != null){
                        mapsetting.setNetCheck(true);
                        updateSettingBean();
                    }
                }

                sbMapNet.setChecked(!check3);
                break;

            case R.id.ll_tracker_follow:
                // Tracker-follow toggle, following the same read, store opposite, save, flip order
                // as the other switches.
                boolean check11 = sbTrackerFollow.isChecked();
                if (check11 ){
                    if (mapsetting != null){
                        mapsetting.setTrackerFollow(false);
                        updateSettingBean();
                    }
                }else{
                    if (mapsetting != null){
                        mapsetting.setTrackerFollow(true);
                        updateSettingBean();
                    }
                }

                sbTrackerFollow.setChecked(!check11);
                break;

            default:
                break;
        }
    }

    /**
     * 更换经纬度显示方式
     */
    private void changeLocationType() {
        // Passes the current type. The choice returns in onActivityResult under request code 101.
        Intent intent = new Intent(this, Activity_LocationTypeChange.class);
        intent.putExtra("type",mapsetting.getLocationType());
        startActivityForResult(intent,101);
    }

    private void clearCache() {

        // The negative button carries the confirm label and runs the purge, and the positive
        // button only dismisses. setCancelable(false) means only these two buttons close the
        // dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("提示").setMessage("是否确认清除地图浏览缓存?").setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The spinner is shown before the worker starts, and every UI callback
                        // below hides it again.
                        loading.setVisibility(View.VISIBLE);
                        // purgeCache() runs off the main thread. The result is passed back through
                        // runOnUiThread because views may only be touched on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The tile writer is read on the worker thread, so
                                // AppState.mapView must still be set when the purge runs.
                                IFilesystemCache cacheManager = AppState.mapView.getTileProvider().getTileWriter();

                                if (cacheManager instanceof SqlTileWriter) {
                                    // The boolean from purgeCache picks the success or failure
                                    // toast.
                                    boolean result = ((SqlTileWriter) cacheManager).purgeCache();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            if (loading == null){
                                                loading = findViewById(R.id.loading);
                                            }

                                            if (result){
                                                ToastUtil.showToastTextLong(Activity_MapSetting.this,"清除成功");
                                                loading.setVisibility(View.GONE);
                                            }else{
                                                ToastUtil.showToastTextLong(Activity_MapSetting.this,"清除失败");
                                                loading.setVisibility(View.GONE);
                                            }


                                            // Re-reads the size so the label shows the cache after
                                            // the purge.
                                            refreshCacheSize();
                                        }
                                    });

                                } else {
                                    // When the writer is not a SqlTileWriter, nothing is purged
                                    // and a failure toast is shown.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loading == null){
                                                loading = findViewById(R.id.loading);
                                            }
                                            ToastUtil.showToastTextLong(Activity_MapSetting.this,"清除失败");
                                            loading.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                })
                .setPositiveButton("算了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = alertDialog.create();
        alert.show();

    }

    /**
     * 更换坐标系
     */
    private void coordinateChange() {
        Intent intent = new Intent(this, Activity_CoordinateChange.class);
        // Passes the current coordinate value. The choice returns in onActivityResult under
        // request code 100.
        intent.putExtra("coordinate",mapsetting.getUserCheckCoordinate());
        startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both sub-screens must answer with result code 100. Any other code, such as a cancelled
        // screen, leaves the settings unchanged.
        if (requestCode == 100 && resultCode == 100){

            if (data == null) return;
            String coordinate = data.getStringExtra("coordinate");
            mapsetting.setUserCheckCoordinate(coordinate);
            // Same mapping as initData: AppState.webProjection shows GCJ02, and anything else
            // shows WGS84.
            if (coordinate.equals(AppState.webProjection)){
                tvCurrentCoordnate.setText("GCJ02");
            }else{
                tvCurrentCoordnate.setText("WGS84");
            }
            updateSettingBean();
        }

        if (requestCode == 101 && resultCode == 100){

            if (data == null) return;
            // -1 is the fallback when the extra is missing, and then nothing is changed or saved.
            int type = data.getIntExtra("type", -1);
            if (type != -1){
                mapsetting.setLocationType(type);
                if (type == 0){
                    tvLocationType.setText("度");
                }else if (type == 1){
                    tvLocationType.setText("度分秒");
                }else if (type == 2){
                    tvLocationType.setText("度分");
                }
                updateSettingBean();
            }

        }
    }

    /**
     * Saves the whole object under "mapsetting" before broadcasting, so a receiver that reads the
     * store sees the new values.
     */
    private void updateSettingBean() {

        if (mapsetting != null){
            SettingsStore.getInstance(this).putObject(this,"mapsetting",mapsetting);
            BroadcastSender.sendMapSettingUpdateBroadcast(this);
        }
    }
}
