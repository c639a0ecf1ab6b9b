/*
 * Offers actions on one map source in a non-cancelable dialog. The user can edit it when it is
 * editable, delete it through an outside listener, share it as a QR poster, or switch the main map
 * to it. Opening checks a VIP gate first. If the gate does not block, it returns to the main
 * screen, selects the home tab and fragment held in AppState, swaps the shared map view to this
 * source and finishes the host Activity. Sharing works on an encoded copy, so the dialog's own
 * mapDetail stays unchanged for later actions.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.helper.ShareHelper;
import com.fentevel.app.map.overlay.MapSwitcher;
import com.fentevel.app.page.Activity_HandCustomMap;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.util.CipherUtils;
import com.fentevel.app.util.QrPosterBuilder;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.HashMap;

public class CustomMapDialog extends Dialog {

    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    private Activity activity;

    /**
     * The source every action reads. editMap and openMap pass it on unchanged, while shareMap only
     * copies it.
     */
    private DB_MapDetail mapDetail;

    public CustomMapDialog(Activity activity, DB_MapDetail mapDetail) {
        super(activity);
        this.activity = activity;
        this.mapDetail = mapDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_map);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.iv_close, R.id.ll_edit, R.id.ll_delete, R.id.ll_share, R.id.ll_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_share:
                shareMap();
                // The dialog stays open while the poster is built and shared. It closes only after
                // the share has been handed off or the attempt has failed.
                dismiss();
                break;
            case R.id.ll_delete:
                // This action asks for no confirmation and has no effect without a listener, but
                // the dialog still closes.
                if (listener != null) {
                    listener.onDelete(mapDetail);
                }
                dismiss();
                break;
            case R.id.ll_edit:
                editMap();
                dismiss();
                break;
            case R.id.ll_check:
                // The dialog closes first. If openMap shows the VIP dialog, that dialog stands
                // alone; if openMap finishes the host, this dialog is already gone.
                dismiss();
                openMap();
                break;
        }
    }

    private void editMap() {
        // A non-editable source only gets a long toast, and no screen is started.
        if (!mapDetail.isCanEdit()) {
            ToastUtil.showToastTextLong(activity, "此图源不可编辑!");
            return;
        }
        Intent intent = new Intent(activity, Activity_HandCustomMap.class);
        intent.putExtra("map", mapDetail);
        activity.startActivity(intent);
    }

    private void openMap() {
        int vipCount = mapDetail.getVipCount();
        boolean vip = UserHelper.isVip(activity);
        // All three conditions must hold to block. For example, vipCount 0, updateAvailable false
        // or a VIP user each skip the charge dialog and switch the map directly.
        if (AppState.updateAvailable == true && vipCount != 0 && !vip) {
            VipChargeDialog dialog = new VipChargeDialog(activity);
            dialog.show();
        } else {
            //其余情况下，切换至该地图源
            Intent intent = new Intent(activity, Activity_Main.class);
            activity.startActivity(intent);
            FragmentSwitcher.selectTab(AppState.bottomNavigation, 0);
            FragmentSwitcher.showFragment(AppState.fragmentManager, AppState.homeFragmentTag);
            // The swap acts directly on the shared AppState map view, and the host Activity is
            // then finished.
            MapSwitcher.getInstance().switchMap(AppState.mapView, mapDetail);
            activity.finish();
        }
    }

    /**
     * Encodes the CDN key and each non-empty URL template with CipherUtils, then serialises the
     * whole source to JSON for the QR poster. The fields are encoded on a copy, so the listed
     * source keeps its plain values for opening. Any exception is only printed, and then nothing is
     * shared.
     */
    private void shareMap() {
        // The copy is made by a Gson round trip. Fields Gson skips, such as transient ones, are
        // missing from the copy and from the shared JSON.
        DB_MapDetail mapDetail = new Gson().fromJson(new Gson().toJson(this.mapDetail), DB_MapDetail.class);
        // The name is read before any encoding and goes onto the poster as plain text.
        String name = mapDetail.getName();
        try {
            String cdnKey = mapDetail.getCdnKey();
            // A null key stays null and an empty key stays empty in the shared JSON; only real
            // values are replaced by their encoded form.
            if (!TextUtils.isEmpty(cdnKey)) {
                String cipher = CipherUtils.encode(cdnKey);
                mapDetail.setCdnKey(cipher);
            }
            String urlTemplate = mapDetail.getUrltemplate();
            if (!TextUtils.isEmpty(urlTemplate)) {
                String cipher = CipherUtils.encode(urlTemplate);
                mapDetail.setUrltemplate(cipher);
            }
            String urlTemplateRoad = mapDetail.getUrltemplateRoad();
            if (!TextUtils.isEmpty(urlTemplateRoad)) {
                String cipher = CipherUtils.encode(urlTemplateRoad);
                mapDetail.setUrltemplateRoad(cipher);
            }
            String urlTemplateTraffic = mapDetail.getUrltemplateTraffic();
            if (!TextUtils.isEmpty(urlTemplateTraffic)) {
                String cipher = CipherUtils.encode(urlTemplateTraffic);
                mapDetail.setUrltemplateTraffic(cipher);
            }
            String urlTemplateStreet = mapDetail.getUrlTemplateStreet();
            if (!TextUtils.isEmpty(urlTemplateStreet)) {
                String cipher = CipherUtils.encode(urlTemplateStreet);
                mapDetail.setUrlTemplateStreet(cipher);
            }
            HashMap<EncodeHintType, Object> hintTypeObjectHashMap = new HashMap<>();
            hintTypeObjectHashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);//指定纠错等级,纠错级别（L 7%、M 15%、Q 25%、H 30%）
            String obj = new Gson().toJson(mapDetail);
            // The whole encoded source JSON becomes the QR payload. It is drawn at 400 by 400 with
            // the source name and a save-and-scan caption.
            Bitmap bitmap = QrPosterBuilder.createPoster(activity, obj,
                    400, 400, name, "可保存此图片到手机，打开示例应用，自定义图源扫一扫既可使用该图源");
            ShareHelper.shareBitmap(activity, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional. When it is null, the delete action only closes the dialog.
     */
    private OnMapDeleteListener listener;

    public void setDeleteListener(OnMapDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnMapDeleteListener {

        void onDelete(DB_MapDetail mapDetail);
    }
}
