/*
 * Scans a QR code either live with a camera CaptureFragment or from a gallery image, to import a
 * map definition. The camera path returns the decoded text to the caller through setResult with
 * SCAN_SUCCESS or SCAN_FAIL and closes. The gallery path starts from the right title-bar button,
 * asks for storage permission, and opens the image picker. It then decodes the picked image,
 * parses the QR text as JSON into a DB_MapDetail and decrypts its key and URL fields. After the
 * user confirms, it saves the record, sends a refresh broadcast and finishes with result 100.
 */
package com.fentevel.app.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.hjq.bar.TitleBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.core.db.MapDetailDao;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.BitmapUtil;
import com.fentevel.app.util.CipherUtils;
import com.fentevel.app.util.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫描地图页
 */
public class Activity_ScanPhotoMap extends BaseActivity {


    public static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Request code that lets onActivityResult recognise the gallery pick.
     */
    public static final int DEVICE_PHOTO_REQUEST = 1234;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * SCAN_SUCCESS and SCAN_FAIL are result codes for the camera path; the gallery path finishes
     * with 100 instead.
     */
    public static final int SCAN_SUCCESS = 1111;
    public static final int SCAN_FAIL = 1112;

    @Override
    protected void addListener() {

        // onLeftClick closes the page, onRightClick starts the gallery flow, and onTitleClick does
        // nothing.
        titleBar.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                checkStorage();
            }
        });
    }

    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_photo_map;
    }

    @Override
    protected void initView() {
        try {
            CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                    // An empty decode result sets no result and leaves the scanner open.
                    if (!TextUtils.isEmpty(result)) {
                        // The text is added as an extra to the activity's own launch intent, and
                        // that intent is returned as the result data, so the caller also gets
                        // whatever extras the launch intent carried.
                        setResult(SCAN_SUCCESS, getIntent().putExtra("success_result", result));
                        finish();
                    }
                }

                @Override
                public void onAnalyzeFailed() {
                    // A failed analysis also closes the page, carrying a failure message in the
                    // fail_result extra.
                    setResult(SCAN_FAIL, getIntent().putExtra("fail_result", "识别失败，请试试其它二维码"));
                    finish();
                }
            };
            // 替换扫描框布局
            CaptureFragment captureFragment = new CaptureFragment();
            CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
            captureFragment.setAnalyzeCallback(analyzeCallback);
            // The fragment transaction commits asynchronously, placing the scanner into
            // fl_my_container after initView returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void setImmersionBarColor() {
        com.gyf.immersionbar.ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the page does its work directly in the activity.
        return null;
    }

    private void checkStorage() {
        // PermissionX shows an explanation dialog for denied permissions and a go-to-settings
        // dialog for permanently denied ones; the picker opens only if every requested permission
        // is granted.
        com.permissionx.guolindev.PermissionX.init(this)
                .permissions(WRITE_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "读取相册需要该权限", "允许"))
                .onForwardToSettings((forwardScope, deniedList) -> forwardScope.showForwardToSettingsDialog(deniedList, "需要在应用程序设置中手动开启", "OK"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(getAlbum, DEVICE_PHOTO_REQUEST);
                    } else {
                        ToastUtils.showShortToast(this, "权限已拒绝");
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a non-null data intent continues, so a cancelled pick
        // without data does nothing.
        if (requestCode == DEVICE_PHOTO_REQUEST) {
            if (data != null) {
                Uri uri = data.getData();
                // The content URI is turned into a file path that Glide then loads.
                String imgPath = BitmapUtil.getPathFromUri(Activity_ScanPhotoMap.this, uri);

                // Glide loads asynchronously and hands the drawable to the CustomTarget, which
                // decodes it instead of displaying it.
                com.bumptech.glide.Glide.with(Activity_ScanPhotoMap.this)
                        .load(imgPath)
                        .apply(new RequestOptions().placeholder(R.drawable.loading)
                                .error(R.drawable.loading))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                // The drawable is converted to a Bitmap for QR decoding; a null
                                // result means no code was found, so a toast is shown and the page
                                // stays open.
                                Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
                                Result result = BitmapUtil.decodeQrFromBitmap(bitmap);
                                if (result == null) {
                                    ToastUtils.showShortToast(Activity_ScanPhotoMap.this, "识别失败，请试试其它二维码");
                                    return;
                                }
                                handleData(result.getText());
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable drawable) {
                            }


                        });
            }
        }
    }

    /**
     * Parses the QR text as JSON into a DB_MapDetail and decrypts five fields. Any exception from
     * parsing or decryption ends in a failure toast, and a null parse result does nothing.
     */
    private void handleData(String qrText) {
        if (TextUtils.isEmpty(qrText)) {
            ToastUtils.showShortToast(Activity_ScanPhotoMap.this, "识别失败,请使用六寸可识别图源二维码!");
            return;
        }
        try {
            if (!TextUtils.isEmpty(qrText)) {

                DB_MapDetail mapDetail = new Gson().fromJson(qrText, DB_MapDetail.class);
                if (mapDetail != null) {
                    // The cdnKey and the four URL template fields are decrypted before the record
                    // is shown for confirmation, so the record holds the decrypted values when it
                    // is saved.
                    mapDetail.setCdnKey(CipherUtils.decrypt(mapDetail.getCdnKey()));
                    mapDetail.setUrltemplate(CipherUtils.decrypt(mapDetail.getUrltemplate()));
                    mapDetail.setUrltemplateRoad(CipherUtils.decrypt(mapDetail.getUrltemplateRoad()));
                    mapDetail.setUrltemplateTraffic(CipherUtils.decrypt(mapDetail.getUrltemplateTraffic()));
                    mapDetail.setUrlTemplateStreet(CipherUtils.decrypt(mapDetail.getUrlTemplateStreet()));
                    // Records imported from a QR code are saved with canEdit set to false.
                    mapDetail.setCanEdit(false);
                    showAlert(mapDetail);
                }
            }
        } catch (Exception ex) {
            ToastUtils.showShortToast(Activity_ScanPhotoMap.this, "识别失败,请使用六寸可识别图源二维码!");
            ex.printStackTrace();
        }

    }


    /**
     * Only the confirm button leads to save; cancel just dismisses the dialog and leaves the page
     * open for another attempt.
     */
    public void showAlert(DB_MapDetail mapDetail) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("确认提示");
        alert.setMessage("识别成功，确定要保存使用吗？");
        // 确认选项
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                save(mapDetail);

            }
        });
        // 取消选项
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    private void save(DB_MapDetail detail) {
        // The record is stored through MapDetailDao before the toast, the broadcast and the
        // result, so anyone receiving the refresh broadcast can already read it.
        MapDetailDao.getInstance().insertIfAbsent(detail);
        ToastUtil.showToastTextLong(Activity_ScanPhotoMap.this, "保存成功");
        BroadcastSender.sendCustomMapsRefreshBroadcast(Activity_ScanPhotoMap.this);
        // Result code 100 lets the caller tell a saved gallery import apart from SCAN_SUCCESS and
        // SCAN_FAIL.
        setResult(100);
        finish();
    }
}
