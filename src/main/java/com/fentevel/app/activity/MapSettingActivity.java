/*
 * Lets the user change map preferences: the ShowShizi, OpenRotate, BackLocation, TrackerFollow and
 * NetCheck switches, the coordinate system, the location display format, and clearing the map tile
 * cache. All preferences live in one MapSettingBean, read from SPManager under the key mapsetting
 * when the screen opens. Each change edits that bean, and updateSettingBean then writes it back
 * and sends a refresh broadcast. The coordinate system and the location format are chosen in
 * separate activities, whose results come back through onActivityResult under request codes 100
 * and 101. The cache size comes from the osmdroid SqlTileWriter of the map view held in Global;
 * clearing runs on a worker thread and posts its result to the UI thread.
 */
package com.fentevel.app.activity;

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
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;

import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.modules.SqlTileWriter;

public class MapSettingActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sb_shizhi_listener)
    SwitchButton sbShizhi;
    @BindView(R.id.sb_xuanzhuan_listener)
    SwitchButton sbXuanzhuan;
    @BindView(R.id.sb_tracker_follow)
    SwitchButton sbTrackerFollow;
    @BindView(R.id.sb_backlocation_listener)
    SwitchButton sbBackLocation;
    @BindView(R.id.ll_map_shizi)
    LinearLayout llMapShizi;
    @BindView(R.id.ll_map_xuanzhuan)
    LinearLayout llMapXuanzhuan;
    @BindView(R.id.sb_net_listener)
    SwitchButton sbMapNet;
    @BindView(R.id.ll_map_net)
    LinearLayout llMapNet;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.loading)
    SpinKitView loading;
    @BindView(R.id.ll_map_back_location)
    LinearLayout llMapBackLocation;

    @BindView(R.id.ll_change_coordinate)
    LinearLayout llChangeCoodinate;
    @BindView(R.id.tv_current_coordinate)
    TextView tvCurrentCoordnate;
    /**
     * Replaced in initData either by the stored bean or by a fresh one, so after initView it is
     * the single copy that the click handlers edit.
     */
    private MapSettingBean mapsetting;
    @BindView(R.id.tv_location_type)
    TextView tvLocationType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_setting;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(ivBack).statusBarDarkFont(true).init();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen works directly with SPManager, Global and the tile writer.
        return null;
    }

    @Override
    protected void initView() {
        initData();
    }


    private void initData() {
        // Yields null when nothing has been saved yet. The else branch below then starts from a
        // fresh bean, which is stored only after the first change.
        mapsetting = (MapSettingBean) SPManager.getInstance(this).getObject(this, "mapsetting");
        if (mapsetting != null) {
            // Each switch is set from its stored flag. Clicks are bound to the surrounding rows,
            // not to the switches, so setting them here saves nothing.
            if (mapsetting.isShowShizi()) {
                if (sbShizhi != null) {
                    sbShizhi.setChecked(true);
                }
            } else {
                if (sbShizhi != null) {
                    sbShizhi.setChecked(false);
                }
            }
            if (mapsetting.isOpenRotate()) {
                if (sbXuanzhuan != null) {
                    sbXuanzhuan.setChecked(true);
                }
            } else {
                if (sbXuanzhuan != null) {
                    sbXuanzhuan.setChecked(false);
                }
            }
            if (mapsetting.isBackLocation()) {
                if (sbBackLocation != null) {
                    sbBackLocation.setChecked(true);
                }
            } else {
                if (sbBackLocation != null) {
                    sbBackLocation.setChecked(false);
                }
            }

            if (mapsetting.isNetCheck()) {
                if (sbMapNet != null) {
                    sbMapNet.setChecked(true);
                }
            } else {
                if (sbMapNet != null) {
                    sbMapNet.setChecked(false);
                }
            }

            // An empty stored coordinate leaves the label as laid out; any value other than
            // Global.Projection3857 is shown as WGS84.
            if (!TextUtils.isEmpty(mapsetting.getUserCheckCoordinate())) {
                if (mapsetting.getUserCheckCoordinate().equals(Global.Projection3857)) {
                    tvCurrentCoordnate.setText("GCJ02");
                } else {
                    tvCurrentCoordnate.setText("WGS84");
                }
            }

            // Types 0, 1 and 2 select the degree, degree-minute-second and degree-minute labels;
            // any other value leaves the label unchanged.
            if (mapsetting.getLocationType() == 0) {
                tvLocationType.setText("度");
            } else if (mapsetting.getLocationType() == 1) {
                tvLocationType.setText("度分秒");
            } else if (mapsetting.getLocationType() == 2) {
                tvLocationType.setText("度分");
            }


            if (mapsetting.isTrackerFollow()) {
                sbTrackerFollow.setChecked(true);
            } else {
                sbTrackerFollow.setChecked(false);
            }
        } else {
            mapsetting = new MapSettingBean();
        }
        // Runs whether or not a bean was stored, so the cache size is shown on every open.
        refreshCacheSize();
    }


    private void refreshCacheSize() {
        // Reads the cache through the map view shared in Global, so that view must already exist
        // when this screen opens.
        IFilesystemCache tileWriter = Global.osmMapView.getTileProvider().getTileWriter();
        // Only an SqlTileWriter can report a size; with any other writer the label keeps its
        // laid-out text.
        if (tileWriter instanceof SqlTileWriter) {
            String size = FileUtils.formatFileSize(((SqlTileWriter) tileWriter).getSize());
            if (tvCacheSize == null) {
                // Looked up again if the bound field is null, since this method also runs from the
                // clear-cache callback.
                tvCacheSize = findViewById(R.id.tv_cache_size);
            }
            // An empty formatted size is shown as 0KB rather than a blank label.
            if (TextUtils.isEmpty(size)) {
                tvCacheSize.setText("0KB");
            } else {
                tvCacheSize.setText(size);
            }

        }
    }


    @OnClick({R.id.iv_back, R.id.ll_map_shizi, R.id.ll_map_xuanzhuan, R.id.ll_map_back_location, R.id.ll_change_coordinate, R.id.ll_clear_cache ,R.id.ll_map_net,R.id.ll_tracker_follow,R.id.ll_change_location_type})
    public void onViewClicked(View view) {
        // Every switch row follows one pattern: read the switch, store the opposite value in the
        // bean, save and broadcast, then flip the switch. For example, with tracker follow on, a
        // tap stores false, persists it and turns the switch off.
        boolean isChecked = false;
        SwitchButton sb = null;
        switch (view.getId()) {
            case R.id.ll_tracker_follow:
                sb = sbTrackerFollow;
                isChecked = sb.isChecked();
                if (isChecked) {
                    if (mapsetting != null) {
                        mapsetting.setTrackerFollow(false);
                        updateSettingBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setTrackerFollow(true);
                        updateSettingBean();
                    }
                }
                sb.setChecked(!isChecked);
                break;
            case R.id.ll_change_location_type:
                // The location format and the coordinate system are not changed here; their
                // chooser activities report back in onActivityResult.
                changeLocationType();
                break;
            case R.id.ll_map_net://切换网络
                sb = sbMapNet;
                isChecked = sb.isChecked();
                if (isChecked) {
                    if (mapsetting != null) {
                        mapsetting.setNetCheck(false);
                        updateSettingBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setNetCheck(true);
                        updateSettingBean();
                    }
                }
                sb.setChecked(!isChecked);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change_coordinate:
                coordinateChange();
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.ll_map_back_location://记录后台定位
                sb = sbBackLocation;
                isChecked = sb.isChecked();
                if (isChecked) {
                    if (mapsetting != null) {
                        mapsetting.setBackLocation(false);
                        // Besides the saved flag, Global.isBeginRecordLocatoin is set straight
                        // away, so code that reads it sees the change without reloading the
                        // settings.
                        Global.isBeginRecordLocatoin = false;
                        updateSettingBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setBackLocation(true);
                        Global.isBeginRecordLocatoin = true;
                        updateSettingBean();
                    }
                }
                sb.setChecked(!isChecked);
                break;
            case R.id.ll_map_xuanzhuan://地图旋转
                sb = sbXuanzhuan;
                isChecked = sb.isChecked();
                if (isChecked) {
                    if (mapsetting != null) {
                        mapsetting.setOpenRotate(false);
                        updateSettingBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setOpenRotate(true);
                        updateSettingBean();
                    }
                }
                sb.setChecked(!isChecked);
                break;
            case R.id.ll_map_shizi:
                sb = sbShizhi;
                isChecked = sb.isChecked();
                if (isChecked) {
                    if (mapsetting != null) {
                        mapsetting.setShowShizi(false);
                        updateSettingBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setShowShizi(true);
                        updateSettingBean();
                    }
                }
                sb.setChecked(!isChecked);
                break;
        }
    }


    private void changeLocationType() {
        Intent intent = new Intent(this, LocationTypeChangeActivity.class);
        // The current type is passed in so the chooser can show it; the choice comes back in
        // onActivityResult under request code 101.
        intent.putExtra("type", mapsetting.getLocationType());
        startActivityForResult(intent, 101);
    }

    /**
     * 坐标系切换
     */
    private void coordinateChange() {
        Intent intent = new Intent(this, CoordinateChangeActivity.class);
        // Request code 100. The chosen value returns under the same extra key, coordinate.
        intent.putExtra("coordinate", mapsetting.getUserCheckCoordinate());
        startActivityForResult(intent, 100);
    }


    private void clearCache() {
        // The button roles are swapped: the negative button confirms and starts clearing, while
        // the positive one only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("是否确认清除地图浏览缓存?")
                .setCancelable(false)
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // The spinner is shown before the worker starts, and every branch
                                // of the reply hides it again.
                                loading.setVisibility(View.VISIBLE);
                                // Purging the tile database is file work, so it runs off the UI
                                // thread; all view updates are posted back with runOnUiThread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        IFilesystemCache tileWriter = Global.osmMapView.getTileProvider().getTileWriter();
                                        if (tileWriter instanceof SqlTileWriter) {
                                            // Final so that the posted Runnable can read the
                                            // outcome.
                                            final boolean purged = ((SqlTileWriter) tileWriter).purgeCache();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Looked up again if the bound field is null before
                                                    // the spinner is hidden.
                                                    if (loading == null) {
                                                        loading = findViewById(R.id.loading);
                                                    }
                                                    if (purged) {
                                                        ToastUtils.showShort(MapSettingActivity.this, "清除成功");
                                                        loading.setVisibility(View.GONE);
                                                    } else {
                                                        ToastUtils.showShort(MapSettingActivity.this, "清除失败");
                                                        loading.setVisibility(View.GONE);
                                                    }
                                                    // The size is read again after either outcome, so
                                                    // the label shows what is actually left in the
                                                    // cache.
                                                    refreshCacheSize();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (loading == null) {
                                                        loading = findViewById(R.id.loading);
                                                    }
                                                    ToastUtils.showShort(MapSettingActivity.this, "清除失败");
                                                    loading.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                        }).setPositiveButton("算了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }


    /**
     * 更新设置数据
     */
    private void updateSettingBean() {
        // Saves the whole bean under mapsetting, the same key initData reads, then sends a refresh
        // broadcast through SendBroadcastHelper so other parts of the app can react.
        if (mapsetting != null) {
            SPManager.getInstance(this).setObject(this, "mapsetting", mapsetting);
            SendBroadcastHelper.sendBCRefreshSetting(this);
        }
    }

    /**
     * 返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both choosers reply with result code 100; any other result code, or a reply with no
        // data, changes nothing.
        if (requestCode == 100) {
            if (resultCode == 100) {
                if (data != null) {
                    String coordinate = data.getStringExtra("coordinate");
                    mapsetting.setUserCheckCoordinate(coordinate);
                    // A value equal to Global.Projection3857 is labelled GCJ02 and any other value
                    // WGS84, matching initData.
                    if (coordinate.equals(Global.Projection3857)) {
                        tvCurrentCoordnate.setText("GCJ02");
                    } else {
                        tvCurrentCoordnate.setText("WGS84");
                    }
                    updateSettingBean();
                }
            }
        }

        if (requestCode == 101) {
            if (resultCode == 100) {
                if (data != null) {
                    // -1 is the default for a missing extra, so a reply without a type is ignored.
                    // A type outside 0 to 2 is still saved but leaves the label as it was.
                    int type = data.getIntExtra("type",-1);
                    if (type!=-1) {
                        mapsetting.setLocationType(type);
                        if (type == 0){
                            tvLocationType.setText("度");
                        }else  if (type == 1){
                            tvLocationType.setText("度分秒");
                        }else  if (type == 2){
                            tvLocationType.setText("度分");
                        }
                        updateSettingBean();
                    }
                }
            }
        }


    }
}
