/*
 * Lets a signed-in user pick the compass image drawn on the map, upload new images and delete
 * uploaded ones. initView asks the presenter for the user's list, and getCompassListSuccess turns
 * the response into MyLocalMedia items in selectList. The three-column Adapter_Compass grid holds
 * that same list. Tapping an image downloads it, stores its URL in MMKV and redraws the map
 * overlay. The trailing add tile runs login, VIP and permission checks before a bottom popup opens
 * the image selector. Picked files come back through onActivityResult and are compressed and
 * uploaded, and a successful upload or delete reloads the list.
 */
package com.fentevel.app.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.ImageSelector;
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
import com.fentevel.app.bean.CompassRespBean;
import com.fentevel.app.bean.MyLocalMedia;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.other.CustomGridLayoutManager;
import com.fentevel.app.map.overlay.ImageAndPointOverlayHelper;
import com.fentevel.app.compass.CompassPresenter;
import com.fentevel.app.compass.CompassView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;
import com.tencent.mmkv.MMKV;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Activity_CompassChange extends BaseActivity<CompassPresenter> implements CompassView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;


    /**
     * Upper bound passed to the adapter; while the list holds fewer items than this, the grid
     * shows an extra add tile.
     */
    private int maxSelectNum = 100;


    /**
     * Backing list of the grid. After the first non-empty response the adapter holds this same
     * instance, so clearing and refilling it and then calling notifyDataSetChanged updates the
     * grid.
     */
    private List<MyLocalMedia> selectList = new ArrayList<>();
    private PopupWindow popPic;
    /**
     * Request code used by both the album and the camera selector, and checked in
     * onActivityResult.
     */
    private int REQUEST_CODE = 100;
    private MMKV kv;
    /**
     * Runs when the add tile has passed the adapter's own checks. Users without a token are sent
     * to login. Otherwise PermissionX asks for storage and camera, and the photo source popup
     * opens only when both are granted; any denial shows a toast instead.
     */
    private Adapter_Compass.OnAddPicClickListener onAddPicClickListener = new Adapter_Compass.OnAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {

            if (!UserHelper.hasToken(Activity_CompassChange.this)) {
                Intent intent = new Intent(Activity_CompassChange.this, Activity_UserLogin.class);
                startActivity(intent);
                return;
            }
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.CAMERA);
            PermissionX.init(Activity_CompassChange.this)
                    .permissions(permissionList)
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            scope.showRequestReasonDialog(deniedList, "相机权限是否开启?", "允许");
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                            scope.showForwardToSettingsDialog(deniedList, "需要在应用程序设置中手动开启", "OK");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                showPop();
                            } else {
                                ToastUtil.showToastTextLong(Activity_CompassChange.this, "权限已拒绝");
                            }
                        }
                    });

        }
    };
    private Adapter_Compass adapter;

    /**
     * Grid adapter for compass images. Rows 0 to list.size()-1 show images, and while list.size()
     * is below selectMax one more row, the add tile, follows them. Example: 3 images and selectMax
     * 100 give 4 rows with the add tile at position 3, while 100 images give 100 rows and no add
     * tile.
     */
    public static class Adapter_Compass extends RecyclerView.Adapter<Adapter_Compass.ViewHolder> {
        public static final int TYPE_CAMERA = 1;
        public static final int TYPE_PICTURE = 2;
        private LayoutInflater mInflater;
        private ItemClickListener mItemClickListener;
        private OnAddPicClickListener mOnAddPicClickListener;
        private Context context;

        private List<MyLocalMedia> list = new ArrayList<>();

        private int selectMax = 100;


        public Adapter_Compass(Context context, OnAddPicClickListener onAddPicClickListener) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            this.mOnAddPicClickListener = onAddPicClickListener;
        }

        public void setList(List<MyLocalMedia> list) {
            this.list = list;
        }

        public void setSelectMax(int selectMax) {
            this.selectMax = selectMax;
        }

        /**
         * The add tile is the row just past the last image, so its position equals list.size().
         */
        private boolean isShowAddItem(int position) {
            int size = list.size() == 0 ? 0 : list.size();
            return position == size;
        }

        @Override
        public int getItemCount() {
            if (list.size() < selectMax) {
                return list.size() + 1;
            } else {
                return list.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types share one layout; onBindViewHolder tells them apart and sets the
            // image and the visibility of each child view.
            View view = mInflater.inflate(R.layout.adapter_filter_image, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_CAMERA) {
                // On the add tile the VIP badge depends on AppState.updateAvailable alone.
                if (AppState.updateAvailable) {
                    holder.mVipNotice.setVisibility(View.VISIBLE);
                } else {
                    holder.mVipNotice.setVisibility(View.GONE);
                }

                holder.mImg.setImageResource(R.drawable.add_img);

                holder.mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Checks run in order: login first, then VIP membership, which is checked
                        // only when AppState.updateAvailable is set. Either failure opens the
                        // matching page and returns before onAddPicClick.
                        if (!UserHelper.hasToken(context)) {
                            Intent intent = new Intent(context, Activity_UserLogin.class);
                            context.startActivity(intent);
                            return;
                        }

                        if (AppState.updateAvailable) {

                            if (!UserHelper.isVip(context)) {
                                Intent intent = new Intent(context, Activity_VipRecharge.class);
                                context.startActivity(intent);
                                return;
                            }
                        }
                        mOnAddPicClickListener.onAddPicClick();
                    }
                });
                // INVISIBLE keeps the delete area's space in the add tile's layout while hiding
                // it.
                holder.ll_del.setVisibility(View.INVISIBLE);
            } else {
                MyLocalMedia media = list.get(position);
                // mimeType holds the item's user_id, as filled in getCompassListSuccess, and items
                // whose value is 999999 get no delete button.
                if (media.getMimeType() == 999999) {
                    holder.ll_del.setVisibility(View.GONE);
                } else {
                    holder.ll_del.setVisibility(View.VISIBLE);
                }
                // Local delete: removes the row from list, which after setList is the activity's
                // selectList, and refreshes the rows after it. getAdapterPosition is read at click
                // time because earlier removals shift positions; NO_POSITION means the holder is
                // no longer bound. When an ItemClickListener is set, the listener below replaces
                // this one.
                holder.ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION) {
                            list.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, list.size());

                            Log.i("delete position:", index + "--->remove after:" + list.size());

                        }
                    }
                });
                String path;
                // Picks the image source: an item that is cut but not compressed uses getCutPath,
                // any compressed item uses getCompressPath, and everything else uses the original
                // getPath. The right-hand part of the second test already implies isCompressed, so
                // compression wins whenever it is set.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                if (media.isCompressed()) {
                    Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                    Log.i("压缩地址::", media.getCompressPath());
                }
                Log.i("原图地址::", media.getPath());
                if (media.isCut()) {
                    Log.i("裁剪地址::", media.getCutPath());
                }
                // centerCrop fills the cell, and the color placeholder shows until Glide has
                // loaded the image.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.mImg);

                // Image rows show the VIP badge only when AppState.updateAvailable is set and the
                // item has a non-zero vip count.
                if (AppState.updateAvailable && media.getVipCount() != 0) {
                    holder.mVipNotice.setVisibility(View.VISIBLE);
                } else {
                    holder.mVipNotice.setVisibility(View.GONE);
                }
                // Image rows get these click handlers only if a listener was set before the row
                // was bound.
                if (mItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserHelper.hasToken(context)) {
                                Intent intent = new Intent(context, Activity_UserLogin.class);
                                context.startActivity(intent);
                                return;
                            }
                            // VIP is required only for items with a non-zero vip count, and only
                            // while AppState.updateAvailable is set.
                            if (AppState.updateAvailable) {

                                if (!UserHelper.isVip(context) && media.getVipCount() != 0) {
                                    Intent intent = new Intent(context, Activity_VipRecharge.class);
                                    context.startActivity(intent);
                                    return;
                                }
                            }
                            int adapterPosition = holder.getAdapterPosition();
                            mItemClickListener.onItemClick(adapterPosition, v);
                        }

                    });

                    // Replaces the local-removal listener set above: the delete goes to the server
                    // through onDeleteClick with the item's id, and the grid changes only after
                    // the list reloads.
                    holder.ll_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.onDeleteClick(media.getId());
                        }
                    });
                }

                // Checked items never show the delete button, whatever the earlier mimeType check
                // decided.
                if (media.isChecked()) {
                    holder.ll_del.setVisibility(View.GONE);
                }
            }

        }

        public void setOnItemClickListener(ItemClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }

        public interface ItemClickListener {

            void onItemClick(int position, View v);

            void onDeleteClick(int mediaId);

        }

        public interface OnAddPicClickListener {
            void onAddPicClick();
        }

        /**
         * Holds the image, delete area and VIP badge views of one cell, looked up once for each
         * inflated view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            LinearLayout ll_del;
            ImageView mVipNotice;

            ViewHolder(View view) {
                super(view);
                mImg = view.findViewById(R.id.fiv);
                ll_del = view.findViewById(R.id.ll_del);
                mVipNotice = view.findViewById(R.id.iv_vip_notice);
            }
        }
    }

    @Override
    protected void initView() {
        // kv must be ready before any image tap, because the tap stores the chosen URL in it.
        kv = MMKV.defaultMMKV();
        initData();
        initRecycleView();

    }

    private void initData() {
        // The response is handled by getCompassListSuccess, the only place the adapter is created.
        presenter.loadCompassList(UserHelper.getUserId(this));
    }


    /**
     * The grid has 3 columns and scrolls vertically; no adapter is attached here.
     */
    private void initRecycleView() {
        // 创建一个网格布局管理器
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 3, RecyclerView.VERTICAL,
                false);
        // 将布局管理器关联到recyclerView
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 显示popUpWindow
     */
    private void showPop() {

        // Bottom sheet with album, camera and cancel entries.
        View bottomView = View.inflate(this, R.layout.layout_camera_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        // Full width, content height.
        popPic = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popPic.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popPic.setOutsideTouchable(true);
        popPic.setFocusable(true);
        // Dims the whole activity to half opacity while the popup shows. The dismiss listener
        // restores full opacity whether the popup closes from a button or from an outside touch.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //添加pop窗口关闭事件
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three entries, and cancel matches no case, so it only closes the
        // popup. Album opens multi-select with camera and preview, and camera opens capture only.
        // Both report back to onActivityResult under REQUEST_CODE.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(false)
                                .canPreview(true).start(Activity_CompassChange.this, REQUEST_CODE);
                        break;
                    case R.id.tv_camera:
                        ImageSelector.builder()
                                .onlyTakePhoto(true)
                                .start(Activity_CompassChange.this, REQUEST_CODE);
                        break;
                }
                //close window
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);


    }


    /**
     * Clears popPic after dismissing so that the next showPop builds a new window; the dismiss
     * listener also restores the window alpha.
     */
    public void closePopupWindow() {
        if (popPic != null && popPic.isShowing()) {
            popPic.dismiss();
            popPic = null;
        }
    }

    @Override
    protected CompassPresenter createPresenter() {
        return new CompassPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass_change;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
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
    public void getCompassListSuccess(CompassRespBean compassRespBean) {


        // Needs a true status and non-null data and lists. An empty lists leaves selectList and
        // the grid unchanged.
        if (compassRespBean.isStatus() && compassRespBean.getData() != null && compassRespBean.getData().getLists() != null) {
            List<CompassRespBean.DataBean.ListsBean> lists = compassRespBean.getData().getLists();
            if (lists.size() != 0) {
                // Clearing before refilling keeps reloads from duplicating items.
                selectList.clear();
                // The first response creates the adapter and hands it selectList, and later
                // responses refill the same list and only notify the adapter. Each item carries
                // the vip count, image URL and id, plus the user id in the mimeType field.
                if (adapter == null) {
                    adapter = new Adapter_Compass(this, onAddPicClickListener);
                    for (CompassRespBean.DataBean.ListsBean item : lists) {
                        MyLocalMedia media = new MyLocalMedia();
                        media.setVipCount(item.getVipCount());
                        media.setPath(item.getImg_url());
                        media.setMimeType(item.getUser_id());
                        media.setId(item.getId());
                        selectList.add(media);
                    }
                    adapter.setList(selectList);
                    adapter.setSelectMax(maxSelectNum);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    for (CompassRespBean.DataBean.ListsBean item : lists) {
                        MyLocalMedia media = new MyLocalMedia();
                        media.setVipCount(item.getVipCount());
                        media.setPath(item.getImg_url());
                        media.setMimeType(item.getUser_id());
                        media.setId(item.getId());
                        selectList.add(media);
                    }
                    adapter.notifyDataSetChanged();
                }
            }


        }
        // Installed again on every response once the adapter exists.
        if (adapter != null) {
            adapter.setSelectMax(maxSelectNum);
        /*
         * 点击事件
         */
            adapter.setOnItemClickListener(new Adapter_Compass.ItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {

                    // Tapping an image downloads it on a new thread and decodes it into a
                    // Drawable. Then, on the UI thread, its URL is saved as "defaultLuopanUrl",
                    // the point overlay on AppState.mapView at the shared geo point is swapped,
                    // and this page closes. An IOException only hides the loading view and shows a
                    // toast.
                    if (selectList.size() > 0) {

                        String imageUrl = selectList.get(position).getPath();
                        showLoading();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Android does not allow network I/O on the main thread, hence the
                                // separate Thread; runOnUiThread brings the Drawable back for the
                                // MMKV write and the map update.
                                try (InputStream _in = new URL(imageUrl).openStream()) {
                                    Drawable _drawable = Drawable.createFromStream(
                                            _in,
                                            "luopan.png");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            kv.encode("defaultLuopanUrl", imageUrl);
                                            // Removing the old overlay first leaves only the new
                                            // compass image on the map.
                                            ImageAndPointOverlayHelper.removePointOverlay(AppState.mapView);
                                            ImageAndPointOverlayHelper.showPointOverlay(AppState.mapView, CommonUtils.getSharedGeoPoint(), _drawable);

                                            finish();
                                            hideLoading();

                                        }
                                    });


                                } catch (IOException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            ToastUtil.showToastTextLong(Activity_CompassChange.this, "加载失败");
                                        }
                                    });
                                }
                            }
                        }).start();

                    }
                }

                @Override
                public void onDeleteClick(int mediaId) {
                    showLoading();
                    // The result arrives in deleteLuopanSuccess, which hides the loading view.
                    presenter.deleteLuopan(UserHelper.getUserId(Activity_CompassChange.this), mediaId);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are required here.
        if (requestCode == REQUEST_CODE && data != null) {
            // Each picked path is compressed with Tiny. Its callback's dataSource is
            // uploaded as the file, together with the original path.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // "select_result" holds the chosen file paths, and each one is compressed and uploaded
            // on its own. Picking three images therefore starts three uploads, each showing the
            // loading view and reloading the list on success.
            if (images != null && images.size() != 0) {
                for (String path : images) {

                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    Tiny.getInstance().source(path)
                            .asFile()
                            .withOptions(options)
                            .compress(new FileCallback() {
                                @Override
                                public void callback(boolean isRaw, String dataSource, Throwable throwable) {
                                    // Upload goes ahead only when the callback reports isRaw true
                                    // with a non-null result path; otherwise a failure toast is
                                    // shown and nothing is sent.
                                    if (!isRaw || dataSource == null) {
                                        ToastUtil.showToastTextLong(Activity_CompassChange.this, "上传失败");
                                        return;
                                    }
                                    File file = new File(dataSource);
                                    showLoading();
                                    presenter.uploadLuopanPic(UserHelper.getUserId(Activity_CompassChange.this), path, file);
                                }
                            });
                }
            }
        }

    }

    @Override
    public void upLoadLuopanPicSuccess(SimpleResp simpleResp) {
        hideLoading();
        // Success reloads the list so the new image appears; getCompassListSuccess refills the
        // grid.
        if (simpleResp != null && simpleResp.getStatus()) {
            ToastUtil.showToastTextLong(this, "上传成功");
            presenter.loadCompassList(UserHelper.getUserId(this));
        } else {
            ToastUtil.showToastTextLong(this, "上传失败");
        }
    }

    @Override
    public void deleteLuopanSuccess(SimpleResp simpleResp) {
        hideLoading();
        // The server's description is shown whatever the outcome, and only a true status reloads
        // the list.
        ToastUtil.showToastTextLong(this, simpleResp.getDes());
        if (simpleResp.getStatus()) {
            presenter.loadCompassList(UserHelper.getUserId(this));
        }
    }
}
