/*
 * Shows one saved map collection passed in the launching intent and lets the user edit its title,
 * description, visibility switch, photos and type icon, then save or delete it through the
 * presenter. initView sets up the three-column grid, then reads the "data" extra and hands it to
 * setView, which fills the form and seeds selectList with the collection's existing image URLs.
 * The same selectList instance is given to the nested grid adapter, so photos appended in
 * onActivityResult and removals made inside the grid both change the list that upLoad sends. The
 * presenter answers through deleteCollectionSuccess and onLoadResult, which update the
 * CollectionOverlays markers and finish the screen with result code 100.
 */
package com.fentevel.app.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.AddCollectionResp;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.bean.DB_CollectionIcon;
import com.fentevel.app.bean.MyLocalMedia;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.cache.CollectionOverlays;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.CollectionIconHandle;
import com.fentevel.app.custom_view.other.CustomGridLayoutManager;
import com.fentevel.app.helper.ShareHelper;
import com.fentevel.app.collection2.CollectionPresenter;
import com.fentevel.app.collection2.CollectionView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.ReverseGeocoder;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.image.loader.ImageLoader;
import lib.image.loader.ImageLoader.LoadOptions;
import lib.image.loader.callback.ResultListener;

public class Activity_CollectionDetail extends BaseActivity<CollectionPresenter> implements CollectionView {
    /**
     * Kept so closePopupWindow can dismiss the picker sheet; it is set to null once dismissed, and
     * showPop builds a new one on every call.
     */
    private PopupWindow popupWindow;
    /**
     * Request code for the image selector; its result is read in onActivityResult from the
     * "select_result" string list.
     */
    private int REQUEST_CODE = 100;
    /**
     * Photos in grid order. Existing remote images and newly picked local files are mixed here,
     * and the whole list is passed to uploadCollection. The adapter holds this same instance, so a
     * removal in the grid also removes the item here.
     */
    private List<MyLocalMedia> selectList = new ArrayList<>();
    private Adapter_CollectionGridView adapter;
    /**
     * Type icon sent on save. It comes from the collection's own icon URL, from the local icon
     * table by type id, or from the icon-change screen, and stays null if none of these supplies
     * one.
     */
    private DB_CollectionIcon collectionIcon;
    /**
     * Collection from the intent extra "data"; when the extra is absent it is null and setView and
     * delete do nothing.
     */
    private Collection data;
    @BindView(R.id.et_collect_title)
    EditText etCollectionTitle;
    @BindView(R.id.et_collect_description)
    EditText etCollectionDescription;
    @BindView(R.id.switch_view)
    SwitchView switchView;
    @BindView(R.id.recycler)
    RecyclerView rvCollectionPicture;
    @BindView(R.id.tv_collect_latlon)
    TextView tvCollectionLatlng;
    @BindView(R.id.tv_collect_address)
    TextView tvCollectAddress;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_collect_type_icon)
    ImageView ivCollectionTypeIcon;
    @BindView(R.id.tv_collectType)
    TextView tvCollectType;
    /**
     * Callback for the grid's trailing "add" cell. Without a login token it opens the login
     * screen. Otherwise it requests storage and camera permission and shows the album/camera sheet
     * only when both are granted.
     */
    private Adapter_CollectionGridView.AddPicClickListener onAddPicClickListener = new Adapter_CollectionGridView.AddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            if (!UserHelper.hasToken(Activity_CollectionDetail.this)) {
                Intent intent = new Intent(Activity_CollectionDetail.this, Activity_UserLogin.class);
                startActivity(intent);
            } else {
                ArrayList<String> list = new ArrayList<>();
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.CAMERA);
                // PermissionX shows the reason dialog when a rationale is needed and the settings
                // dialog for permanently denied permissions, then reports to the result callback.
                PermissionX.init(Activity_CollectionDetail.this).permissions(list)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> list) {
                                scope.showRequestReasonDialog(list, "相机权限是否开启?", "允许");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> list) {
                                scope.showForwardToSettingsDialog(list, "请在系统设置中开启", "好的");
                            }
                        }).request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // allGranted is false if either permission is refused, so granting
                                // only one still ends in the denial toast.
                                if (allGranted) {
                                    showPop();
                                } else {
                                    ToastUtil.showToastTextLong(Activity_CollectionDetail.this, "申请权限已被拒绝");
                                }
                            }
                        });
            }
        }
    };

    /**
     * Sends the collection id and the current user id; the reply arrives in
     * deleteCollectionSuccess.
     */
    private void delete() {
        if (data != null) {
            int id = data.getId();
            presenter.deleteCollection(id, UserHelper.getUserId(this));
        }
    }

    /**
     * Reads the "data" extra and fills the form from it.
     */
    private void initDate() {
        data = (Collection) getIntent().getSerializableExtra("data");
        setView();
    }

    private void initRecycleView() {
        // Three columns, scrolling vertically, so photos wrap into rows of three.
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rvCollectionPicture.setLayoutManager(customGridLayoutManager);
    }

    private void setView() {
        if (data != null) {
            // A null or empty title is shown as an empty field; the description below is handled
            // the same way.
            etCollectionTitle.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
            etCollectionDescription.setText(TextUtils.isEmpty(data.getDescription()) ? "" : data.getDescription());
            // Address lookup finishes later through a callback; the coordinates text below is set
            // right away.
            getLocationCity(data.getLat(), data.getLng());

            double lat = data.getLat();
            double lng = data.getLng();
            // Longitude comes first, then latitude, each with eight decimals, e.g. a longitude of
            // 116.4 is shown as 116.40000000.
            tvCollectionLatlng.setText("经度：" + String.format("%.8f", lng) + "，纬度：" + String.format("%.8f", lat));
            // Only the string "1" opens the switch; any other value leaves it closed.
            if (data.getIsShow().equals("1")) {
                switchView.setOpened(true);
            } else {
                switchView.setOpened(false);
            }
            // Each stored image URL is wrapped as a MyLocalMedia whose path is the URL, so the
            // grid loads it like a local file and it is passed again on upload.
            List<String> imageList = data.getImageList();
            if (imageList == null || imageList.size() == 0) {
            } else {
                for (String url : imageList) {
                    MyLocalMedia localMedia = new MyLocalMedia();
                    localMedia.setPath(url);
                    selectList.add(localMedia);
                }
            }
            // The collection's own icon URL takes priority. Otherwise the first local icon row for
            // the collection's type id is used. If neither exists, collectionIcon stays null and
            // the layout's default image is kept.
            String iconUrl = data.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.collect_icon)
                        .placeholder(R.mipmap.marker_loading);

                Glide.with(context).load(iconUrl).apply(requestOptions).into(ivCollectionTypeIcon);
                // Only the URL is filled in on this icon object; its other fields are left unset.
                collectionIcon = new DB_CollectionIcon();
                collectionIcon.setIconUrl(iconUrl);

            } else {
                List<DB_CollectionIcon> db_collectionIcons = CollectionIconHandle.getInstance().findById(data.getCollectTypeId());
                if (db_collectionIcons.size() != 0) {
                    RequestOptions requestOptions = new RequestOptions()
                            .error(R.mipmap.collect_icon)
                            .placeholder(R.mipmap.marker_loading);
                    Glide.with(context).load(db_collectionIcons.get(0).getIconUrl()).apply(requestOptions).into(ivCollectionTypeIcon);
                    collectionIcon = db_collectionIcons.get(0);
                }
            }
            // The adapter is created only here, when data is present; onActivityResult creates one
            // if it is still null.
            adapter = new Adapter_CollectionGridView(this, onAddPicClickListener);
            adapter.setList(selectList);
            rvCollectionPicture.setAdapter(adapter);
        }
    }

    /**
     * Shows a bottom sheet with album, camera and cancel entries. The window is dimmed to half
     * alpha while the sheet is shown, and the dismiss listener restores full alpha.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_camera_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        popupWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside the sheet dismiss
        // it, which also triggers the alpha restore.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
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
        //设置动画
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three entries. Each click, including cancel, closes the sheet
        // afterwards. The album opens a multi-select picker with camera and preview, the camera
        // entry only takes a photo, and both report back under REQUEST_CODE.
        View.OnClickListener pickerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        ImageSelector.builder().useCamera(true).setSingle(false)
                                .canPreview(true).start(Activity_CollectionDetail.this, REQUEST_CODE);
                        break;
                    case R.id.tv_camera:
                        ImageSelector.builder().onlyTakePhoto(true).start(Activity_CollectionDetail.this, REQUEST_CODE);

                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(pickerClickListener);
        mCamera.setOnClickListener(pickerClickListener);
        mCancel.setOnClickListener(pickerClickListener);
    }


    /**
     * Saves the form. An empty title stops with a toast, and a missing token opens login instead.
     * Otherwise it shows loading and sends the id as a string, the unchanged coordinates, zoom and
     * map id from data, the switch as 1 or 0, the photo list and the icon. onLoadResult hides the
     * loading view.
     */
    private void upLoad() {
        String title = etCollectionTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToastTextLong(this, "请输入收藏标题");
            return;
        }
        int userId = UserHelper.getUserId(this);
        String description = etCollectionDescription.getText().toString();
        if (UserHelper.hasToken(this)) {
            showLoading();
            presenter.uploadCollection(this, data.getId() + "", userId, title, description, "",
                    data.getLat(), data.getLng(), data.getZoom(), data.getMapId(),
                    switchView.isOpened() == true ? 1 : 0, selectList, collectionIcon);
        } else {
            Intent intent = new Intent(this, Activity_UserLogin.class);
            startActivity(intent);
        }
    }

    public void closePopupWindow() {
        // Calling this again after a dismiss is a no-op, because the field has been cleared.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void deleteCollectionSuccess(SimpleResp data) {
        if (data.getStatus()) {
            CollectionOverlays.getInstance().removeMarker(this.data.getId() + "");
            setResult(100);
            finish();
        }
    }


    /**
     * Reverse-geocodes the given point and writes the address into the address view. Empty results
     * are ignored, and so is a null view, which leaves the earlier text in place.
     */
    public void getLocationCity(final double lat, final double lng) {
        ReverseGeocoder.reverseGeocode(this, lat, lng, new ReverseGeocoder.ReverseGeocodeCallback() {
            @Override
            public void onAddressResolved(String address) {
                if (!TextUtils.isEmpty(address) && tvCollectAddress != null) {
                    tvCollectAddress.setText(address);
                }
            }
        });

    }

    @Override
    protected void addListener() {
        // Left button closes the screen; right button shares the collection as share type 2 with
        // its id and title.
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
                ShareHelper.shareByType(Activity_CollectionDetail.this, 2, data.getId() + "", data.getTitle());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_point_detail;
    }

    @Override
    protected void initView() {
        // The grid gets its layout manager before setView attaches the adapter.
        initRecycleView();
        initDate();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_add, R.id.btn_delete, R.id.rl_collect_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_add:
                upLoad();
                break;
            case R.id.rl_collect_type:
                Intent intent = new Intent(this, Activity_CollectIconChange.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> arrayFilePaths = data.getStringArrayListExtra("select_result");
                if (arrayFilePaths != null) for (String str : arrayFilePaths) {
                    if (arrayFilePaths != null && arrayFilePaths.size() != 0) {
                        LoadOptions options = new LoadOptions();
                        ImageLoader.getInstance().load(str).build().options(options).listener(new ResultListener() {
                            @Override
                            public void onComplete(boolean isSuccess, Bitmap bitmap, String file, Throwable error) {
                                if (!isSuccess || file == null) {
                                    return;
                                }
                                final File tempFile = new File(file);
                                // The adapter is null here only when setView found no data. In
                                // that case it is created and attached with the new photo.
                                if (adapter == null) {
                                    adapter = new Adapter_CollectionGridView(Activity_CollectionDetail.this, onAddPicClickListener);
                                    final MyLocalMedia localMedia = new MyLocalMedia();
                                    localMedia.setPath(file);
                                    selectList.add(localMedia);
                                    adapter.setList(selectList);
                                    rvCollectionPicture.setAdapter(adapter);
                                } else {
                                    final MyLocalMedia localMedia = new MyLocalMedia();
                                    localMedia.setPath(file);
                                    selectList.add(localMedia);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        }
        // Icon-change result: the chosen DB_CollectionIcon replaces collectionIcon, and when it is
        // present its image and name are shown.
        if (requestCode == 100 && resultCode == 100 && (data != null)) {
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
        ToastUtil.showToastTextLong(getApplicationContext(), resp.getDes());
        if (resp.isStatus()) {
            if (resp.isStatus() && resp.getData() != null) {
                Collection collection = resp.getData().getList();
                if (collection != null) {
                    if (switchView.isOpened()) {
                        CollectionOverlays.getInstance().showCollection(collection);
                    } else {
                        CollectionOverlays.getInstance().removeMarker(collection.getId() + "");
                    }
                }
            }
            setResult(100, new Intent());
            finish();
        }
    }

    /**
     * Grid adapter that shows each list item followed by one trailing "add" cell while the list is
     * below selectMax (100 unless changed). TYPE_CAMERA marks that add cell and TYPE_PICTURE a
     * photo. Every cell uses the same layout.
     */
    public static class Adapter_CollectionGridView extends RecyclerView.Adapter<Adapter_CollectionGridView.ViewHolder> {
        private List<MyLocalMedia> list = new ArrayList<>();
        private LayoutInflater mInflater;
        private AddPicClickListener mOnAddPicClickListener;
        private Context context;
        private ItemClickListener mItemClickListener;
        private int selectMax = 100;
        public static final int TYPE_CAMERA = 1;
        public static final int TYPE_PICTURE = 2;

        /**
         * The add cell sits one past the last photo, e.g. with 3 photos it is position 3.
         */
        private boolean isShowAddItem(int position) {
            int size = list.size();
            return position == size;
        }

        @Override
        public int getItemCount() {
            // E.g. 3 photos give 4 cells. At 100 photos there are 100 cells and no add cell.
            return list.size() < selectMax ? list.size() + 1 : list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
        }

        /**
         * Stores the given list itself, so later changes by the caller show up here but need a
         * notify call to be drawn.
         */
        public void setList(List<MyLocalMedia> list) {
            this.list = list;
        }

        public void setSelectMax(int selectMax) {
            this.selectMax = selectMax;
        }

        public interface AddPicClickListener {
            void onAddPicClick();
        }

        public interface ItemClickListener {
            void onItemClick(int position, View v);

            void onItemDelete(int imgId);
        }

        public void setOnItemClickListener(ItemClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }

        public Adapter_CollectionGridView(Context context, AddPicClickListener onAddPicClickListener) {
            this.mInflater = LayoutInflater.from(context);
            this.context = context;
            this.mOnAddPicClickListener = onAddPicClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.adapter_filter_image, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_CAMERA) {
                // Add cell: the notice badge follows AppState.updateAvailable. A click goes to VIP
                // recharge when that flag is set and the user is not VIP, and otherwise calls the
                // add callback.
                if (AppState.updateAvailable) {
                    holder.ivVipNotice.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVipNotice.setVisibility(View.GONE);
                }
                holder.mImg.setImageResource(R.drawable.add_img);
                holder.mImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (AppState.updateAvailable && !UserHelper.isVip(context)) {
                            context.startActivity(new Intent(context, Activity_VipRecharge.class));
                        } else {
                            mOnAddPicClickListener.onAddPicClick();
                        }
                    }
                });
                // INVISIBLE rather than GONE keeps the delete area's space, so the add cell lines
                // up with the photo cells.
                holder.ll_del.setVisibility(View.INVISIBLE);


            } else {
                final MyLocalMedia media = list.get(position);

                if (media.getMimeType() == 999999)
                    holder.ll_del.setVisibility(View.GONE);
                else
                    holder.ll_del.setVisibility(View.VISIBLE);

                holder.ll_del.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so after earlier removals the
                        // current item is removed. NO_POSITION, reported while a removal is still
                        // pending, is ignored.
                        int index = holder.getAdapterPosition();
                        // 这个判断主要是为了防止用户连续点击时角标越界
                        if (index != RecyclerView.NO_POSITION) {
                            list.remove(index);
                            notifyItemRemoved(index);
                            // Rebinds every cell from the removed index onward so their positions
                            // and the add cell refresh.
                            notifyItemRangeChanged(index, list.size());
                        }
                    }
                });


                final String path;
                // A path is picked once per bind: a cut-only image uses the cut path, any
                // compressed image uses the compressed path, and anything else uses the original
                // path, which for server images is the URL.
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
                RequestOptions options = new RequestOptions();
                options.centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.mImg);
                // With an item listener set, a cell click reports its current position, and the
                // delete click is replaced so it reports the media id instead of removing the item
                // locally.
                if (mItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = holder.getAdapterPosition();
                            mItemClickListener.onItemClick(adapterPosition, v);
                        }
                    });
                    holder.ll_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.onItemDelete(media.getId());
                        }
                    });
                }
                // Checked media always hide the delete area, whatever the earlier visibility rules
                // decided.
                if (media.isChecked()) {
                    holder.ll_del.setVisibility(View.GONE);
                }
                // Tapping the image opens the picture viewer with the same path that was loaded
                // into the cell.
                holder.mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Activity_PictureLook.class);
                        intent.putExtra("data", path);
                        context.startActivity(intent);
                    }
                });

            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            NiceImageView mImg;
            LinearLayout ll_del;
            TextView tv_duration;
            ImageView ivVipNotice;

            /**
             * Binds the image, delete area and badge views; tv_duration is not looked up here.
             */
            ViewHolder(View itemView) {
                super(itemView);
                mImg = (NiceImageView) itemView.findViewById(R.id.fiv);
                ll_del = (LinearLayout) itemView.findViewById(R.id.ll_del);
                ivVipNotice = itemView.findViewById(R.id.iv_vip_notice);
            }

        }
    }

}
