/*
 * Builds a new collection from the intent's point and the form, then hands it to
 * AddCollectionPresenter. initView reads lat, lon and zoom, shows the coordinates, asks
 * ReverseGeocoder for an address and binds the picture grid adapter; the grid's add cell checks
 * login and permissions and opens the album or camera sheet, and onActivityResult loads each
 * picked path into selectList. The icon picker fills collectionIcon. upLoad sends the fields,
 * selectList and collectionIcon together, and the presenter answers through onLoadResult or
 * showError, each of which hides the loading view upLoad showed.
 */
package com.fentevel.app.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.iielse.switchbutton.SwitchView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.fentevel.app.R;
import com.fentevel.app.bean.AddCollectionResp;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.bean.DB_CollectionIcon;
import com.fentevel.app.bean.MyLocalMedia;
import com.fentevel.app.cache.CollectionOverlays;
import com.fentevel.app.collection.AddCollectionPresenter;
import com.fentevel.app.collection.AddCollectionView;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.other.CustomGridLayoutManager;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.ReverseGeocoder;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

import lib.image.loader.ImageLoader;
import lib.image.loader.ImageLoader.LoadOptions;
import lib.image.loader.callback.ResultListener;

/**
 * Adds a collection (cloud bookmark) at the point given by the extras "lat", "lon" and "zoom":
 * title, description, visibility switch, type icon and pictures. It needs a login; a saved
 * collection is shown on the map (when the switch is on) and the screen returns result 100.
 */
public class Activity_AddCollections extends BaseActivity<AddCollectionPresenter> implements AddCollectionView {

    /** Request code of the picture picker; the icon picker answers under 101. */
    private static final int REQUEST_CODE_PICTURE = 100;
    /**
     * Only a reply with result code 100 to this request is read in onActivityResult.
     */
    private static final int REQUEST_CODE_ICON = 101;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_collect_title)
    EditText etCollectionTitle;
    @BindView(R.id.et_collect_description)
    EditText etCollectionDescription;
    @BindView(R.id.tv_collect_type_icon)
    ImageView ivCollectionTypeIcon;
    @BindView(R.id.tv_collect_latlon)
    TextView tvCollectionLatlng;
    @BindView(R.id.tv_collect_address)
    TextView tvCollectionAddressDetail;
    @BindView(R.id.switch_view)
    SwitchView switchView;
    @BindView(R.id.recycler)
    RecyclerView rvCollectionPicture;
    @BindView(R.id.tv_collectType)
    TextView tvCollectType;

    /**
     * Point of the new collection, set once in initView from the extras and sent unchanged by
     * upLoad.
     */
    private double lat;
    private double lon;
    private double zoom;
    /**
     * Chosen type icon; null until the icon picker returns one, and passed to the presenter even
     * when still null.
     */
    private DB_CollectionIcon collectionIcon;
    /**
     * Pictures for the upload: filled only in onActivityResult and passed whole to the presenter
     * by upLoad.
     */
    private final List<MyLocalMedia> selectList = new ArrayList<>();
    private Activity_CollectionDetail.Adapter_CollectionGridView adapter;
    /**
     * Holds the open picture sheet; a click on one of its items dismisses it and sets this to
     * null.
     */
    private PopupWindow popupWindow;

    /**
     * Runs when the grid's add cell is used: without a login token it opens the login screen and
     * stops; otherwise it requests storage and camera permissions and opens the picture sheet only
     * when both are granted.
     */
    private final Activity_CollectionDetail.Adapter_CollectionGridView.AddPicClickListener onAddPicClickListener =
            new Activity_CollectionDetail.Adapter_CollectionGridView.AddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    if (!UserHelper.hasToken(Activity_AddCollections.this)) {
                        startActivity(new Intent(Activity_AddCollections.this, Activity_UserLogin.class));
                        return;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    list.add(Manifest.permission.CAMERA);
                    PermissionX.init(Activity_AddCollections.this).permissions(list)
                            .onExplainRequestReason(new ExplainReasonCallback() {
                                @Override
                                public void onExplainReason(ExplainScope scope, List<String> list) {
                                    // Shown by PermissionX for denied permissions that may still
                                    // be asked for again.
                                    scope.showRequestReasonDialog(list, "相机权限是否开启?", "允许");
                                }
                            })
                            .onForwardToSettings(new ForwardToSettingsCallback() {
                                @Override
                                public void onForwardToSettings(ForwardScope scope, List<String> list) {
                                    // Shown for permissions the user denied for good; its button
                                    // leads to the app's system settings.
                                    scope.showForwardToSettingsDialog(list, "请在系统设置中开启", "好的");
                                }
                            }).request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        showPop();
                                    } else {
                                        // If any permission is missing, only this toast appears
                                        // and no sheet opens.
                                        ToastUtil.showToastTextLong(Activity_AddCollections.this, "申请权限已被拒绝");
                                    }
                                }
                            });
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_point_detail;
    }

    @Override
    protected AddCollectionPresenter createPresenter() {
        return new AddCollectionPresenter(this);
    }

    @Override
    protected void initView() {
        // The shared layout also has the delete button of the detail screen; a new collection
        // has nothing to delete.
        View btnDelete = findViewById(R.id.btn_delete);
        // findViewById gives null when the layout has no such view, so the hide is skipped then.
        if (btnDelete != null) {
            btnDelete.setVisibility(View.GONE);
        }
        titleBar.setTitle("添加收藏");
        // A missing lat or lon extra becomes 0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lon = getIntent().getDoubleExtra("lon", 0);
        // Without a zoom extra, the AppState zoom level at the moment this screen opens is used.
        zoom = getIntent().getDoubleExtra("zoom", AppState.zoomLevel);
        // Eight decimals, longitude first: lon 116.4 and lat 39.9 show as 116.40000000 and
        // 39.90000000. String.format uses the default locale, so some devices show a comma as
        // decimal separator.
        tvCollectionLatlng.setText("经度：" + String.format("%.8f", lon) + "，纬度：" + String.format("%.8f", lat));
        // The switch starts on, so by default upLoad sends 1 and a saved collection is also drawn
        // on the map.
        switchView.setOpened(true);
        // The address arrives later through the callback; an empty answer leaves the address view
        // unchanged, and the view field is checked for null first.
        ReverseGeocoder.reverseGeocode(this, lat, lon, new ReverseGeocoder.ReverseGeocodeCallback() {
            @Override
            public void onAddressResolved(String address) {
                if (!TextUtils.isEmpty(address) && tvCollectionAddressDetail != null) {
                    tvCollectionAddressDetail.setText(address);
                }
            }
        });
        rvCollectionPicture.setLayoutManager(new CustomGridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        // onAddPicClickListener is handed only to this adapter; it is the only route in this class
        // to the permission request and the picture sheet.
        adapter = new Activity_CollectionDetail.Adapter_CollectionGridView(this, onAddPicClickListener);
        adapter.setList(selectList);
        rvCollectionPicture.setAdapter(adapter);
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
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_add, R.id.rl_collect_type})
    public void onViewClicked(View view) {
        // btn_add saves; rl_collect_type opens the icon picker, whose answer is read in
        // onActivityResult under REQUEST_CODE_ICON.
        switch (view.getId()) {
            case R.id.btn_add:
                upLoad();
                break;
            case R.id.rl_collect_type:
                startActivityForResult(new Intent(this, Activity_CollectIconChange.class), REQUEST_CODE_ICON);
                break;
            default:
                break;
        }
    }

    /**
     * A title is required; without a login the user is sent to the login screen. The collection
     * gets no id (the server gives it one) and the id of the current map.
     */
    private void upLoad() {
        String title = etCollectionTitle.getText().toString();
        // Only an empty title is refused; a title made of spaces passes this check.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToastTextLong(this, "请输入收藏标题");
            return;
        }
        // The title is checked before the login, so an empty title never sends the user to the
        // login screen.
        if (!UserHelper.hasToken(this)) {
            startActivity(new Intent(this, Activity_UserLogin.class));
            return;
        }
        // With no current map detail, 0 is sent as the map id.
        int mapId = AppState.currentMapDetail != null ? AppState.currentMapDetail.getId() : 0;
        // The loading view shown here is hidden again in onLoadResult or showError.
        showLoading();
        // zoom goes as text, e.g. 15.0 becomes "15.0"; the switch goes as 1 when on and 0 when
        // off; selectList and collectionIcon go as they are at this moment.
        presenter.uploadCollection(this, "", UserHelper.getUserId(this), title,
                etCollectionDescription.getText().toString(), "", lat, lon, zoom + "", mapId,
                switchView.isOpened() ? 1 : 0, selectList, collectionIcon);
    }

    /** Bottom sheet with album, camera and cancel, as on the detail screen. */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_camera_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        // Full screen width, as tall as its content.
        popupWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable and outside-touchable, so a tap outside or the back key also closes the sheet
        // and runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the sheet to half opacity; the dismiss listener restores full
        // opacity, so any way of closing the sheet undoes the dim.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener pickerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Album: several pictures, with a camera entry and preview; both album and
                        // camera answer under REQUEST_CODE_PICTURE.
                        ImageSelector.builder().useCamera(true).setSingle(false)
                                .canPreview(true).start(Activity_AddCollections.this, REQUEST_CODE_PICTURE);
                        break;
                    case R.id.tv_camera:
                        // Camera only: one photo taken directly.
                        ImageSelector.builder().onlyTakePhoto(true).start(Activity_AddCollections.this, REQUEST_CODE_PICTURE);
                        break;
                    default:
                        break;
                }
                // Every item, cancel included, closes the sheet; cancel does nothing else.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        };
        mAlbum.setOnClickListener(pickerClickListener);
        mCamera.setOnClickListener(pickerClickListener);
        mCancel.setOnClickListener(pickerClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picture results are read whatever the result code; only a missing Intent or a missing
        // path list is skipped.
        if (requestCode == REQUEST_CODE_PICTURE && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                for (String path : paths) {
                    // Each picked path goes through ImageLoader on its own; the file it reports,
                    // not the picked path, is what gets stored, and failed loads or results
                    // without a file are dropped.
                    ImageLoader.getInstance().load(path).build().options(new LoadOptions()).listener(new ResultListener() {
                        @Override
                        public void onComplete(boolean isSuccess, Bitmap bitmap, String file, Throwable error) {
                            if (!isSuccess || TextUtils.isEmpty(file)) {
                                return;
                            }
                            MyLocalMedia localMedia = new MyLocalMedia();
                            localMedia.setPath(file);
                            selectList.add(localMedia);
                            // The whole grid is refreshed once for each added picture.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
        // Only result code 100 from the icon picker is read; the "collectionIcon" extra replaces
        // the stored icon, and its picture and name are shown only when it is non-null.
        if (requestCode == REQUEST_CODE_ICON && resultCode == 100 && data != null) {
            collectionIcon = (DB_CollectionIcon) data.getSerializableExtra("collectionIcon");
            if (collectionIcon != null) {
                Glide.with(context).load(collectionIcon.getIconUrl()).into(ivCollectionTypeIcon);
                tvCollectType.setText(collectionIcon.getIconName());
            }
        }
    }

    @Override
    public void onLoadResult(AddCollectionResp resp) {
        hideLoading();
        // The server's message is toasted whatever the status.
        ToastUtil.showToastTextLong(getApplicationContext(), resp.getDes());
        // Only a true status shows the collection, sets the result and closes; on a false status
        // the form stays open for another try.
        if (resp.isStatus()) {
            if (resp.getData() != null) {
                Collection collection = resp.getData().getList();
                // Drawn on the map only when the reply carries the saved collection and the switch
                // is still on when the reply arrives.
                if (collection != null && switchView.isOpened()) {
                    CollectionOverlays.getInstance().showCollection(collection);
                }
            }
            // Result 100 with an empty Intent is this screen's signal that a collection was saved.
            setResult(100, new Intent());
            finish();
        }
    }

    @Override
    public void showError(String error) {
        // A failed request leaves the screen open with the form as the user entered it.
        hideLoading();
        ToastUtil.showToastTextLong(this, error);
    }
}
