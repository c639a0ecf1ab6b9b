/*
 * Lists the custom map tile sources stored through MapDetailDao and lets the user add one by hand
 * entry or by scanning a QR code, or delete one. A scan result arrives in onActivityResult as
 * JSON, is parsed into a DB_MapDetail and has its URL and key fields decrypted in handleData. The
 * user then confirms in showAlert before save stores it. Both save and delete reload the list
 * through setView and send the custom-maps refresh broadcast, so other screens can pick up the
 * change.
 */
package com.fentevel.app.page;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.fentevel.app.R;
import com.fentevel.app.adapter.MapCustomAdapter;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.config.RequestCodes;
import com.fentevel.app.core.db.MapDetailDao;
import com.fentevel.app.custom_view.my_dg.CustomMapDialog;
import com.fentevel.app.custom_view.my_dg.DeleteCommonDialog;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.CipherUtils;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.util.ToastUtil;

import java.util.List;

public class Activity_CustionMapSource extends BaseActivity {

    /**
     * Request code passed when starting the scanner activity from checkCamera.
     */
    public static final int SCAN_RESULT = 1120;
    public static final int DEVICE_PHOTO_REQUEST = 1234;
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Created on the first scan tap without camera permission, then reused on later taps.
     */
    RequestLocationDialog requestLocationDialog;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custion_map_source;
    }

    @Override
    protected void initView() {
        setView();
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(this.titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void addListener() {
        this.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity_ScanPhotoMap.SCAN_SUCCESS://扫描成功
                String result = data.getStringExtra("success_result");
                handleData(result);
                break;
            case Activity_ScanPhotoMap.SCAN_FAIL://扫描失败
                String failResult = data.getStringExtra("fail_result");
                ToastUtils.showShortToast(this, failResult);
                break;
        }
        if(resultCode==100){
            setView();
        }
    }

    @OnClick({R.id.ll_hand, R.id.ll_saoyisao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_hand:
                startActivityForResult(new Intent(this, Activity_HandCustomMap.class),100);
                break;
            case R.id.ll_saoyisao:
                // Without camera permission, the rationale dialog is shown and the click ends
                // there. The actual permission request in checkCamera runs only once the
                // permission is already held.
                if (!PermissionHelper.hasCameraPermission(this)) {
                    if (requestLocationDialog == null) {
                        requestLocationDialog = new RequestLocationDialog(this, RequestCodes.requestCodeCamera,
                                "相机、相册信息和读写文件", "将申请相机权限，获取相册信息，\n和申请文件读取、写入权限");
                    }
                    requestLocationDialog.show();
                    return;
                }
                checkCamera();
                break;
        }
    }

    private void checkCamera() {
        // Uses a PermissionX chain: a reason dialog appears when the permission is denied, and a
        // settings dialog when it can no longer be requested. The scanner opens only if every
        // requested permission is granted.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA).onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(@NonNull ExplainScope scope,
                                        @NonNull List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList, "扫描二维码需要开启摄像头", "允许");
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope chain,
                                            @NonNull List<String> deniedList) {
                chain.showForwardToSettingsDialog(deniedList, "需要在应用程序设置中手动开启", "OK");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                                 @NonNull List<String> deniedList) {
                if (allGranted) {
                    startActivityForResult(new Intent(Activity_CustionMapSource.this, Activity_ScanPhotoMap.class), SCAN_RESULT);
                } else {
                    ToastUtils.showShortToast(Activity_CustionMapSource.this, "权限已拒绝");
                }
            }
        });
    }

    /**
     * Runs on start, after hand entry, after save and after delete. Each call reads the whole
     * table again and installs a new adapter, rather than updating the old one.
     */
    private void setView() {
        final List<DB_MapDetail> list = MapDetailDao.getInstance().findAll();
        MapCustomAdapter adapter = new MapCustomAdapter(this, list);
        listView.setAdapter(adapter);
        // The listener captures this call's list, so a click position indexes the same snapshot
        // the adapter shows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DB_MapDetail mapDetail = list.get(position);
                CustomMapDialog customMapDialog = new CustomMapDialog(Activity_CustionMapSource.this, mapDetail);
                customMapDialog.show();
                // Deleting from the detail dialog does not delete straight away; it goes through
                // delete() for a second confirmation.
                customMapDialog.setDeleteListener(new CustomMapDialog.OnMapDeleteListener() {
                    @Override
                    public void onDelete(DB_MapDetail mapDetail) {
                        delete(mapDetail);
                    }
                });
            }
        });
    }

    private void delete(final DB_MapDetail mapDetail) {
        DeleteCommonDialog dialog = new DeleteCommonDialog(this, "是否删除该自定义图源?");
        dialog.show();
        dialog.setConfirmListener(new DeleteCommonDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                // Order matters here: the row is removed before the broadcast and the reload, so
                // both already see the table without it.
                MapDetailDao.getInstance().delete(mapDetail);
                BroadcastSender.sendCustomMapsRefreshBroadcast(context);
                setView();
            }
        });
    }

    /**
     * An empty result, or any exception from parsing or decrypting, shows the same failure toast.
     * If Gson yields null, nothing is shown at all.
     */
    private void handleData(final String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShortToast(this, "识别失败,请使用六寸可识别图源二维码!");
        } else {
            try {
                if (!TextUtils.isEmpty(result)) {
                    DB_MapDetail mapDetail = new Gson().fromJson(result, DB_MapDetail.class);
                    if (mapDetail != null) {
                        // Each of the five encrypted fields is decrypted only when it is
                        // non-empty, so a missing field stays as it came in the JSON.
                        if (!TextUtils.isEmpty(mapDetail.getCdnKey())) {
                            mapDetail.setCdnKey(CipherUtils.decrypt(mapDetail.getCdnKey()));
                        }
                        if (!TextUtils.isEmpty(mapDetail.getUrltemplate())) {
                            mapDetail.setUrltemplate(CipherUtils.decrypt(mapDetail.getUrltemplate()));
                        }
                        if (!TextUtils.isEmpty(mapDetail.getUrltemplateRoad())) {
                            mapDetail.setUrltemplateRoad(CipherUtils.decrypt(mapDetail.getUrltemplateRoad()));
                        }
                        if (!TextUtils.isEmpty(mapDetail.getUrltemplateTraffic())) {
                            mapDetail.setUrltemplateTraffic(CipherUtils.decrypt(mapDetail.getUrltemplateTraffic()));
                        }
                        if (!TextUtils.isEmpty(mapDetail.getUrlTemplateStreet())) {
                            mapDetail.setUrlTemplateStreet(CipherUtils.decrypt(mapDetail.getUrlTemplateStreet()));
                        }
                        // Every record built from a scan is flagged with canEdit false before it
                        // is offered for saving.
                        mapDetail.setCanEdit(false);
                        showAlert(mapDetail);
                    }
                }
            } catch (Exception e) {
                ToastUtils.showShortToast(this, "识别失败,请使用六寸可识别图源二维码!");
                e.printStackTrace();
            }
        }
    }

    public void showAlert(final DB_MapDetail mapDetail) {
        new AlertDialog.Builder(this).setTitle("确认提示")//设置对话框标题
                .setMessage("识别成功，确定要保存使用吗？")//设置显示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save(mapDetail);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    private void save(DB_MapDetail mapDetail) {
        // insertIfAbsent means scanning the same source twice does not add a second row. The
        // success toast and the refresh still happen.
        MapDetailDao.getInstance().insertIfAbsent(mapDetail);
        ToastUtil.showToastTextLong(this, "保存成功");
        setView();
        BroadcastSender.sendCustomMapsRefreshBroadcast(this);
    }
}
