/*
 * Lets the user manage their list of uploaded Luopan images and choose one to place on the map.
 * initView asks the presenter for the user's list, and getCompassListSuccess turns each returned
 * item into a MyLocalMedia in selectList, which feeds a three-column grid adapter. Tapping the
 * adapter's add tile checks login and permissions and then opens a bottom popup that starts
 * ImageSelector. onActivityResult compresses the chosen image with Tiny and hands it to the
 * presenter for upload. The upload and delete callbacks reload the list when they succeed. Tapping
 * an image downloads it on a background thread, swaps the map overlay at the current position and
 * closes the screen. loadingView is shown before each network step and hidden in that step's
 * callback.
 */
package com.fentevel.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_Luopan_GridImage;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.CompassListResponsBean;
import com.fentevel.app.bean.MyLocalMedia;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.component.FullyGridLayoutManager;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.compass_change.CompassChangePresenter;
import com.fentevel.app.mvp.compass_change.CompassChangeView;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CompassChangeActivity extends BaseActivity<CompassChangePresenter> implements CompassChangeView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadView)
    LoadingView loadingView;
    private Adapter_Luopan_GridImage adapter;
    private PopupWindow popPic;
    /**
     * Passed to the adapter through setSelectMax each time a list response arrives.
     */
    private int maxSelectNum = 100;
    /**
     * Holds the rows shown in the grid; the refresh path clears and refills this same list, then
     * calls notifyDataSetChanged without passing it to the adapter again.
     */
    private List<MyLocalMedia> selectList = new ArrayList<>();
    /**
     * Shared by the album and camera launches, so onActivityResult handles both with one check.
     */
    private int REQUEST_CODE=100;
    /**
     * Runs when the adapter's add tile is tapped. A user who is not logged in is only sent to
     * LoginActivity; a logged-in user gets a storage and camera permission request.
     */
    private Adapter_Luopan_GridImage.onAddPicClickListener onAddPicClickListener = new Adapter_Luopan_GridImage.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            if (!UserUtils.islogin(CompassChangeActivity.this)) {
                Intent intent = new Intent(CompassChangeActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {

                // Both permissions are requested together, and the popup opens only when every one
                // of them is granted.
                List<String> premiss = new ArrayList<>();
                premiss.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                premiss.add(Manifest.permission.CAMERA);
                PermissionX.init(CompassChangeActivity.this)
                        .permissions(premiss)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                // Shown for permissions that were denied but may still be asked
                                // for again.
                                scope.showRequestReasonDialog(deniedList, "相机权限是否开启?", "允许");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                // Shown for permissions that can no longer be requested in-app,
                                // pointing the user to the app's system settings.
                                scope.showForwardToSettingsDialog(deniedList, "需要在应用程序设置中手动开启", "OK");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                if (allGranted) {
                                    showPop();
                                } else {
                                    // A partial grant counts as a refusal: no popup opens and only
                                    // a short toast appears.
                                    ToastUtils.showShort(CompassChangeActivity.this, "权限已拒绝");
                                }
                            }
                        });


            }


        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass_change;
    }

    @Override
    protected CompassChangePresenter createPresenter() {
        return new CompassChangePresenter(this);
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
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        initData();
        initRecycleView();
    }

    /**
     * The result arrives asynchronously in getCompassListSuccess; nothing is shown in the grid
     * until then.
     */
    private void initData() {
        presenter.getLuopanList(UserUtils.getUserId(this));
    }

    private void initRecycleView() {
        // Three columns in vertical rows. The adapter is not attached here; it is created on the
        // first successful list response.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

    }


    /**
     * Builds a new bottom popup each time it is called, dims the activity window while it is open
     * and wires its three buttons to one click handler.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        popPic = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable, together with outside-touchable and focusable, lets a
        // tap outside the popup or the back key dismiss it.
        popPic.setBackgroundDrawable(new ColorDrawable(0));
        popPic.setOutsideTouchable(true);
        popPic.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Half alpha dims the whole activity behind the popup; the dismiss listener below restores
        // full alpha however the popup is closed.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //设置pop的出入动画
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album opens a single-image picker that also offers the camera and preview;
                // Camera only takes a photo; Cancel starts nothing. Both launches use
                // REQUEST_CODE.
                switch (v.getId()) {
                    case R.id.tv_album:
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(true)
                                .canPreview(true)
                                .start(CompassChangeActivity.this, REQUEST_CODE);
                        break;
                    case R.id.tv_camera:

                        ImageSelector.builder().onlyTakePhoto(true).start(CompassChangeActivity.this, REQUEST_CODE);

                        break;

                    case R.id.tv_cancel:
                        break;
                }
                // Every button closes the popup afterwards, including Cancel.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(onClickListener);
        mCamera.setOnClickListener(onClickListener);
        mCancel.setOnClickListener(onClickListener);

    }

    /**
     * Dismisses only a popup that is still showing, which also fires the alpha-restoring dismiss
     * listener. Clearing the field means the next showPop starts from a fresh popup.
     */
    public void closePopupWindow() {
        if (popPic != null && popPic.isShowing()) {
            popPic.dismiss();
            popPic = null;
        }
    }

    @Override
    public void deleteLuopanSuccess(SimpleResponseResult simpleResponseResult) {
        loadingView.setVisibility(View.GONE);
        ToastUtils.showShort(this, simpleResponseResult.getDes());
        if (simpleResponseResult.getStatus()) {
            presenter.getLuopanList(UserUtils.getUserId(this));
        }
    }

    @Override
    public void upLoadLuopanPicSuccess(SimpleResponseResult simpleResponseResult) {
        loadingView.setVisibility(View.GONE);
        if (simpleResponseResult == null || !simpleResponseResult.getStatus()) {
            ToastUtils.showShort(CompassChangeActivity.this, "上传失败");
        } else {
            ToastUtils.showShort(CompassChangeActivity.this, "上传成功");
            presenter.getLuopanList(UserUtils.getUserId(this));
        }

    }

    @Override
    public void getCompassListSuccess(CompassListResponsBean listResponsBean) {
        // A failed response leaves the current grid as it was. Missing data counts as an empty list.
        if (listResponsBean.isStatus()) {
            List<CompassListResponsBean.DataBean.ListsBean> lists = listResponsBean.getData()!=null&&listResponsBean.getData().getLists()!=null
                    ? listResponsBean.getData().getLists() : new ArrayList<CompassListResponsBean.DataBean.ListsBean>();
                // Clearing first makes each response replace the grid's contents instead of adding
                // to them.
                selectList.clear();
                // The first successful response creates the adapter, gives it the filled list and
                // the limit, and attaches it; later responses refill the same list and only notify
                // the adapter.
                if (adapter == null) {
                    adapter = new Adapter_Luopan_GridImage(CompassChangeActivity.this, onAddPicClickListener);
                    for (CompassListResponsBean.DataBean.ListsBean item : lists) {
                        // Each item becomes a MyLocalMedia with the image URL as its path, user_id
                        // stored in the mime-type field and the server id as its id.
                        MyLocalMedia media = new MyLocalMedia();
                        media.setPath(item.getImg_url());
                        media.setMimeType(item.getUser_id());
                        media.setId(item.getId());
                        selectList.add(media);
                    }

                    adapter.setList(selectList);
                    adapter.setSelectMax(maxSelectNum);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    for (CompassListResponsBean.DataBean.ListsBean item : lists) {
                        MyLocalMedia media = new MyLocalMedia();
                        media.setPath(item.getImg_url());
                        media.setMimeType(item.getUser_id());
                        media.setId(item.getId());
                        selectList.add(media);
                    }
                    adapter.notifyDataSetChanged();
                }
        }



        // Runs after every response, failed ones included, whenever an adapter exists; if the
        // first response failed, no adapter exists yet and no handlers are attached.
        if (adapter != null) {
            adapter.setSelectMax(maxSelectNum);
            adapter.setOnItemClickListener(new Adapter_Luopan_GridImage.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Ignores taps while the list is empty; otherwise the tapped position indexes
                    // straight into selectList.
                    if (selectList.size() > 0) {
                        String path = selectList.get(position).getPath();
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        // The download runs on a separate thread because Android forbids network
                        // access on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    InputStream in = new URL(path).openStream();
                                    Drawable drawable;
                                    try {
                                        // The stream is closed in finally whether or not decoding
                                        // succeeds.
                                        drawable = Drawable.createFromStream(in, "luopan.png");
                                    } finally {
                                        in.close();
                                    }

                                    // Map and view changes must happen on the UI thread. The
                                    // chosen URL is stored in Global, the old overlay is removed
                                    // and the new image is added at the current position, and then
                                    // the screen closes.
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Global.currentChooseLuopanUrl=path;
                                            MapEngine.getInstance().removeLuopanOverly(Global.osmMapView);
                                            MapEngine.getInstance().addLuopanOverly(Global.osmMapView, Tools.getCurrentGeoPoint(), drawable);
                                            finish();
                                            if (loadingView!=null){
                                                loadingView.setVisibility(View.GONE);
                                            }

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingView != null) {
                                                loadingView.setVisibility(View.GONE);
                                            }
                                            ToastUtils.showShort(CompassChangeActivity.this, "加载失败");
                                        }
                                    });
                                }
                            }
                        }).start();


                    }

                }

                @Override
                public void onDeleteClick(int position) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    presenter.deleteLuopan(UserUtils.getUserId(CompassChangeActivity.this), position);
                }
            });


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) { // 图片选择结果回调
            if (data != null) {
                final ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images != null && images.size() != 0) {
                    // Default compression options; the callback receives the path of the
                    // compressed output file.
                    Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
                    Tiny.getInstance().source(images.get(0)).asFile().withOptions(compressOptions).compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            // A failed compression stops here with a toast and never shows the
                            // loader, so no upload starts.
                            if (!isSuccess || outfile == null) {
                                ToastUtils.showShort(CompassChangeActivity.this, "上传失败");
                                return;
                            }
                            File file = new File(outfile);

                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            }
                            // Sends the original path together with the compressed file; the
                            // loader shown just above is hidden in upLoadLuopanPicSuccess.
                            presenter.upLoadLuopanPic(UserUtils.getUserId(CompassChangeActivity.this), images.get(0), file);
                        }
                    });


                }
            }
        }
    }
}
