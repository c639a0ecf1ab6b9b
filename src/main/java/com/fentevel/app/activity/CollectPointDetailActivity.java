/*
 * Shows a saved collection point that arrives in the intent extra "data" and lets the user edit
 * and resubmit it. On start, initView sets up a three-column image grid and then fills the form
 * from the point: title, description, visibility switch, type icon and existing image paths. It
 * also starts an asynchronous reverse geocode that later fills the coordinate and address labels.
 * Adding a photo needs a login and storage plus camera permission; it then opens a bottom sheet,
 * the image picker, and Tiny compression, and appends the result to selectList in
 * onActivityResult. selectList and collectTypeId are shared by the grid, the icon picker result
 * and upLoad. A successful upload broadcasts a refresh, returns result code 100 and closes.
 */
package com.fentevel.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.fentevel.app.adapter.Adapter_Collection_GridImage;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.MyLocalMedia;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.component.FullyGridLayoutManager;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.add_interest_point.AddInterestPointPresenter;
import com.fentevel.app.mvp.add_interest_point.AddInterestPointView;
import com.fentevel.app.utils.CollectIconChooseUtils;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;
import com.fentevel.app.wxapi.ShareHelper;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.fentevel.app.page.Activity_CollectIconChange;

/**
 * Description:  收藏点详情界面-修改收藏点信息
 */
public class CollectPointDetailActivity extends BaseActivity<AddInterestPointPresenter> implements AddInterestPointView {

    /**
     * The bound fields below are assigned by the generated binding, which throws if any of these
     * ids is missing from the layout or has another view type.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_collect_title)
    EditText etCollectTitle;
    @BindView(R.id.et_collect_description)
    EditText etCollectDescription;
    @BindView(R.id.tv_collect_type_icon)
    ImageView ivCollectTypeIcon;
    @BindView(R.id.tv_collect_latlon)
    TextView tvCollectLatlon;
    @BindView(R.id.tv_collect_address)
    TextView tvCollectAddress;
    @BindView(R.id.switch_view)
    SwitchView switchView;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Bottom sheet for choosing album or camera. showPop creates it and closePopupWindow dismisses
     * it and sets it back to null.
     */
    private PopupWindow popPic;
    /**
     * Request code for the image picker. It equals the 100 used to start the icon picker, so both
     * branches of onActivityResult see it. The image branch acts only on a non-empty
     * "select_result" list, and the icon branch only when the result code is also 100.
     */
    private int REQUEST_CODE = 100;

    /**
     * Backing list for the image grid. setView adds the existing paths and onActivityResult
     * appends compressed local files. The same list instance is given to the adapter and to
     * upLoadCollect3, so appending and then notifying the adapter keeps the grid and the upload in
     * step.
     */
    private List<MyLocalMedia> selectList = new ArrayList<>();
    private Adapter_Collection_GridImage adapter;
    private Double lat;
    private Double lon;
    private double zoom;
    /**
     * The point being edited, read from the Serializable extra "data". It is null when the extra
     * is absent; setView then leaves the form empty and creates no adapter.
     */
    private ListOfCollection.DataBean.ListsBean data;
    /**
     * Type id sent on upload. It starts at 0, is replaced by the point's own type in setView, and
     * is replaced again by the id returned from the icon picker.
     */
    private int collectTypeId =0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_point_detail;
    }

    /**
     * The activity implements AddInterestPointView and passes itself to the presenter, which gives
     * the presenter a view to report upload results to.
     */
    @Override
    protected AddInterestPointPresenter createPresenter() {
        return new AddInterestPointPresenter(this);
    }

    @Override
    protected void addListener() {
        // The left button closes without saving. The right button opens sharing for this point's
        // id, so it needs data to be set.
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
                ShareHelper.showSharePlatform(Global.osmMapView, CollectPointDetailActivity.this, 2, "" + data.getId());
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        // Adds top margin to the title bar so it sits below the status bar, and switches the
        // status bar to dark text.
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    /**
     * The layout manager must be on the RecyclerView before initDate runs, because setView
     * attaches the adapter to it.
     */
    @Override
    protected void initView() {
        initRecycleView();
        initDate();
    }

    private void initRecycleView() {
        // Vertical grid with three thumbnails per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
    }

    private void initDate() {
        data = (ListOfCollection.DataBean.ListsBean) getIntent().getSerializableExtra("data");
        setView();

    }

    private void setView() {
        if (data != null) {
            // Both null and empty text become "", so the fields never show the word null.
            etCollectTitle.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
            etCollectDescription.setText(TextUtils.isEmpty(data.getDescription()) ? "" : data.getDescription());
            // Geocoding runs asynchronously; the coordinate and address labels stay unset until
            // the listener fires.
            getLocationCity(data.getLat(), data.getLng());
            // Only the exact string "1" turns the switch on; every other value turns it off.
            // Calling equals on the value needs it to be non-null.
            if (data.getIsShow().equals("1")) {
                switchView.setOpened(true);
            } else {
                switchView.setOpened(false);
            }
            // Each existing image string becomes a MyLocalMedia with only its path set, in the
            // same order, before any newly added photo.
            List<String> imageList = data.getImageList();
            if (imageList != null && imageList.size() != 0) {
                for (String s : imageList) {
                    MyLocalMedia myLocalMedia = new MyLocalMedia();
                    myLocalMedia.setPath(s);
                    selectList.add(myLocalMedia);
                }
            }

            //设置图标
            int collect_type_id = data.getCollectTypeId();
            // Kept in the field so that saving without opening the icon picker resends the
            // original type.
            collectTypeId = collect_type_id;
            Drawable collectIcon = CollectIconChooseUtils.getCollectIcon(this, collect_type_id);
            ivCollectTypeIcon.setBackground(collectIcon);

            // The adapter is created only when data exists. Otherwise onActivityResult creates it
            // when the first photo is added.
            adapter = new Adapter_Collection_GridImage(this, onAddPicClickListener);
            adapter.setList(selectList);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 添加图片
     */
    private Adapter_Collection_GridImage.onAddPicClickListener onAddPicClickListener = new Adapter_Collection_GridImage.onAddPicClickListener() {
        // Runs from the grid's add tile. A logged-out user is sent to LoginActivity. Otherwise
        // storage and camera permissions are requested, and the picker sheet opens only when both
        // are granted.
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            if (!UserUtils.islogin(CollectPointDetailActivity.this)) { //未登录
                Intent intent = new Intent(CollectPointDetailActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                List<String> list = new ArrayList<>();
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.CAMERA);
                PermissionX.init(CollectPointDetailActivity.this)
                        .permissions(list)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(@NotNull ExplainScope scope, @NotNull List<String> deniedList) {
                                // Shown after a denial that can still be asked again; confirming
                                // the dialog asks for the listed permissions once more.
                                scope.showRequestReasonDialog(deniedList, "相机权限是否开启?", "允许");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(@NotNull ForwardScope scope, @NotNull List<String> deniedList) {
                                // Shown for permissions the system will no longer prompt for,
                                // pointing the user to the app settings.
                                scope.showForwardToSettingsDialog(deniedList, "需要在应用程序设置中手动开启", "OK");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                // A partial grant is treated as a refusal: the sheet opens only if
                                // both permissions were granted.
                                if (allGranted) {
                                    showPop();
                                } else {
                                    ToastUtils.showShort(CollectPointDetailActivity.this, "权限已拒绝");
                                }
                            }
                        });
            }
        }
    };

    @OnClick({R.id.btn_add, R.id.rl_collect_type})
    public void onViewClicked(View view) {
        // Save runs upLoad. The type row opens the icon picker with request code 100, and its
        // result is handled at the end of onActivityResult.
        switch (view.getId()) {
            case R.id.btn_add:
                upLoad();
                break;
            case R.id.rl_collect_type:
                Intent intent = new Intent(this, Activity_CollectIconChange.class);
                startActivityForResult(intent,100);
                break;
        }
    }

    /*-------------------------------上传收藏点-------------------------------------*/
    private void upLoad() {

        // Only the title is required; an empty description is sent as it is.
        String title = etCollectTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(this, "请输入收藏标题");
            return;
        }
        int userId = UserUtils.getUserId(this);
        String description = etCollectDescription.getText().toString();
        // Login is checked only at submit time. Coordinates, zoom and map id are sent unchanged
        // from data. They go with the edited text, the switch as 1 or 0, the whole selectList and
        // the current collectTypeId.
        if (UserUtils.islogin(this)) {
            presenter.upLoadCollect3(this, "" + data.getId(), userId, title, description, "", data.getLat(),
                    data.getLng(), data.getZoom(), data.getMap_id(), switchView.isOpened() ? 1 : 0, selectList,collectTypeId);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void upLoadSucc(SimpleResponseResult result) {
        // The server's message is shown whether the status is success or failure.
        ToastUtils.showShort(getApplicationContext(), result.getDes());
        // On failure nothing else happens, and the form stays open with its edits for another try.
        if (result.getStatus()) {
            // 发送刷新广播
            SendBroadcastHelper.sendOnlineRefreshCollectionBroadcast(this);
            setResult(100, new Intent());
            finish();
        }
    }


    /* -----------------------------根据经纬度获取位置信息----------------------------------*/
    public void getLocationCity(double latitude, double longitude) {

        // A new GeoCoder is made for each call and destroyed in its own reverse-geocode callback,
        // so every instance handles exactly one request.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                // If the result or either text part is missing, both labels stay empty, including
                // the coordinates, which do not depend on the result.
                if (result == null || result.getAddress() == null || result.getSematicDescription() == null) {
                    return;
                }
                String address = result.getAddress();
                String sematicDescription = result.getSematicDescription();
                // These null checks cover bound views that unbind has already set to null before
                // the callback arrives.
                if (tvCollectLatlon != null) {
                    // Longitude comes first, with six decimals in the default locale. For example,
                    // longitude 116.4 and latitude 39.9 show as 经度：116.400000，纬度：39.900000.
                    tvCollectLatlon.setText("经度：" + String.format("%.6f", longitude) + "，" + "纬度：" + String.format("%.6f", latitude));
                }
                if (tvCollectAddress != null) {
                    // The address and the semantic description are joined with no separator.
                    tvCollectAddress.setText(address + sematicDescription);
                }

            }
        });
        // The LatLng takes latitude first, then longitude.
        LatLng point = new LatLng(latitude, longitude);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    /*-------------------------------    图片    ----------------------------------*/

    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // Full width and content height, shown at the bottom of the decor view.
        popPic = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is set here, and the code's own comment says the
        // sheet's touch handling needs one.
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));       //要为popWindow设置一个背景才有效
        popPic.setOutsideTouchable(true);     //设置popupWindow可点击，或者popWindow的事件handle事件失效
        popPic.setFocusable(true);      //设置popupWindow获取焦点
        // Dims the activity to half opacity while the sheet is open. The dismiss listener sets it
        // back to 1.0 on every dismissal, whether from a button, an outside tap or back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves all three rows. Every tap, cancel included, ends by closing the
        // sheet.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Both the album and the camera-only choice return through
                        // onActivityResult under REQUEST_CODE.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(true)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .start(CollectPointDetailActivity.this, REQUEST_CODE); // 打开相册
                        break;

                    case R.id.tv_camera:
                        ImageSelector.builder()
                                .onlyTakePhoto(true)  //仅拍照，不打开相册
                                .start(CollectPointDetailActivity.this, REQUEST_CODE);
                        break;

                    case R.id.tv_cancel:
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(onClickListener);
        mCamera.setOnClickListener(onClickListener);
        mCancel.setOnClickListener(onClickListener);
    }

    /**
     * Dismissing fires the listener that restores the window opacity. Clearing popPic makes later
     * calls do nothing until showPop builds a new sheet.
     */
    public void closePopupWindow() {
        if (popPic != null && popPic.isShowing()) {
            popPic.dismiss();
            popPic = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used, which matches the single-select picker.
        if (requestCode == REQUEST_CODE && data != null) {
            //单选
            final ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && images.size() != 0) {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

                // Compresses the chosen file with default options. A failed compression or a null
                // output path adds nothing to the grid.
                Tiny.getInstance().source(images.get(0)).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        final File file = new File(outfile);
                        // A null adapter means the activity opened without data. The grid is built
                        // now, with the list holding this one photo.
                        if (adapter == null) {
                            adapter = new Adapter_Collection_GridImage(CollectPointDetailActivity.this, onAddPicClickListener);
                            MyLocalMedia myLocalMedia = new MyLocalMedia();
                            myLocalMedia.setPath(outfile);
                            selectList.add(myLocalMedia);
                            adapter.setList(selectList);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            // The adapter already holds selectList, so appending to it and calling
                            // notifyDataSetChanged is enough.
                            MyLocalMedia myLocalMedia = new MyLocalMedia();
                            myLocalMedia.setPath(outfile);
                            selectList.add(myLocalMedia);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }


        // Result from the icon picker. A resourceId of -1 means nothing came back, and the icon
        // and type id stay as they were. A missing id extra yields 0.
        if (requestCode==100&&resultCode==100){
            //获取返回的收藏点图标
            if (data==null) return;
            int resourceId = data.getIntExtra("resourceId", -1);
            int id = data.getIntExtra("id", 0);
            if (resourceId!=-1){
                ivCollectTypeIcon.setBackgroundResource(resourceId);
                collectTypeId=id;
            }
        }
    }
}
