/*
 * Reads the stored GIS photo list through GisPhotoSpHelper and shows it in a grid through
 * GisPhotoAdapter. The adapter loads each image with Glide and opens Activity_GisPhotoDetail when
 * an image is tapped. The title bar's right button toggles a manage mode that reveals per-photo
 * delete icons. A delete waits for a confirmation dialog before it changes the stored list. A
 * local broadcast with gis_photo_modify set to true makes the page read the store again by calling
 * initView.
 */
package com.fentevel.app.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.GisPhotoBean;
import com.fentevel.app.bean.NativeGisPhotoListBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.my_dg.DeleteCommonDialog;
import com.fentevel.app.helper.GisPhotoSpHelper;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.collection3.CollectionPresenter;
import com.fentevel.app.page_base.BaseActivity;

import java.util.List;

/**
 * Shows locally stored GIS photos in a grid. Deleting edits the stored list and writes the whole
 * bean back as JSON under AppState.gisPhotoCacheKey.
 */
public class Activity_MyGisPhoto extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.no_content)
    LinearLayout noContent;
    /**
     * The list held by the loaded NativeGisPhotoListBean and also handed to the adapter, so
     * removing from it changes both the grid and the bean that is written back. It stays null
     * until a stored bean with a list has been read.
     */
    private List<GisPhotoBean> list;
    private GisPhotoAdapter adapter_gisPhoto;
    /**
     * Flipped by the title bar's onRightClick. Every bean's manage flag follows it, and the adapter
     * shows the delete icon only for beans with the flag set.
     */
    private boolean isManageStatue;
    private BroadcastReceiver gisPhotoReceiver;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gisphoto;
    }

    @Override
    protected CollectionPresenter createPresenter() {
        // No presenter; this page reads only from GisPhotoSpHelper.
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Each call builds a fresh list and adapter from the stored data. When nothing is stored,
        // or the bean has no list, the grid keeps whatever adapter it already had.
        NativeGisPhotoListBean photoList= GisPhotoSpHelper.getInstance().getGisPhotoListJson(this);

        if (photoList != null ) {
            list = photoList.getList();
            if (list != null) {
                adapter_gisPhoto = new GisPhotoAdapter(this, list);

                if (gridView == null) {
                    findViewById(R.id.grid_view);
                }
                gridView.setAdapter(adapter_gisPhoto);
                adapter_gisPhoto.setDeleteListener(new GisPhotoAdapter.GisPhotoDeleteListener() {
                    @Override
                    public void onDelete(long id) {
                        // The bean read in this call is captured, so a confirmed delete writes
                        // back this bean with the shortened list.
                        delete(photoList,id);
                    }
                });


            }
        }
    }
    private void delete(NativeGisPhotoListBean photoList,long id){
        // Nothing changes until the user confirms in the dialog.
        DeleteCommonDialog dialog=new DeleteCommonDialog(this,"是否删除当前照片？");
        dialog.setConfirmListener(new DeleteCommonDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                // Ids are compared with ==, and only the first matching photo is removed. The
                // break ends the loop right after the removal, so the iteration does not continue
                // over the changed list.
                for (GisPhotoBean bean:list) {
                    if (bean.getId()==id){
                        list.remove(bean);
                        adapter_gisPhoto.notifyDataSetChanged();
                        photoList.setList(list);
                        // The whole bean is serialized and stored, replacing the previous JSON
                        // under that key rather than patching one entry.
                        String json=new Gson().toJson(photoList);
                        SettingsStore.getInstance(context).put(AppState.gisPhotoCacheKey,json);
                        break;
                    }
                }
            }
        });
        dialog.show();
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
                // Each press flips the mode, switches the right-hand label, and sets every bean's
                // flag to match, so the adapter shows or hides all delete icons together.
                isManageStatue=!isManageStatue;
                if (isManageStatue){
                    titleBar.setRightTitle("完成");
                }else{
                    titleBar.setRightTitle("管理");
                }

                // Before any photos have been loaded, list is null and only the title changes.
                if (list!=null){
                    for (GisPhotoBean bean:list) {
                        if (isManageStatue){
                            bean.setManageStatue(true);
                        }else{
                            bean.setManageStatue(false);
                        }
                    }
                    if (adapter_gisPhoto!=null)
                        adapter_gisPhoto.notifyDataSetChanged();


                }


            }
        });




    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and removed in onDestroy, so it listens only while the
        // activity exists. A sender must use this action and the gis_photo_modify extra for the
        // page to reload.
        LocalBroadcastManager broadcastManager=LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        broadcastManager.registerReceiver(gisPhotoReceiver = new BroadcastReceiver() {
                         @Override public void onReceive(Context context, Intent intent) {
                             boolean gis_photo_modify = intent.getBooleanExtra("gis_photo_modify", false);
                             if (gis_photo_modify){
                                 // initView replaces the adapter with one built over the freshly
                                 // read list.
                                 initView();
                             }

                         }
                     },intentFilter
        );
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gisPhotoReceiver);
        super.onDestroy();
    }

    /**
     * Adapter over the same list object the activity edits. getItem returns null and getItemId
     * returns 0, so data reaches callers only through the list and through the id passed to the
     * delete callback.
     */
    static class GisPhotoAdapter extends BaseAdapter {
        private Activity activity;
        List<GisPhotoBean> list;
        public GisPhotoAdapter(Activity activity, List<GisPhotoBean> list) {
            this.activity = activity;
            this.list = list;
        }

        public void setDeleteListener(GisPhotoDeleteListener deleteListener) {
            this.deleteListener = deleteListener;
        }
        private GisPhotoDeleteListener  deleteListener;
        /**
         * Receives the photo's own id rather than its row position; the activity matches that id
         * against the list.
         */
        public interface GisPhotoDeleteListener{
            void onDelete(long id);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GisPhotoViewHolder holder;
            // Rows are inflated once and then recycled, with their holder kept in the view's tag.
            if (convertView==null){
                convertView=View.inflate(activity, R.layout.adapter_gis_photo,null);
                holder=new GisPhotoViewHolder();

                holder.titleView=convertView.findViewById(R.id.tv_title);
                holder.imageView=convertView.findViewById(R.id.niv_pic);
                holder.deleteView=convertView.findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            }else{
                holder=(GisPhotoViewHolder) convertView.getTag();
            }

            GisPhotoBean bean = list.get(position);
            if (bean.isManageStatue()){
                holder.deleteView.setVisibility(View.VISIBLE);

            }else{
                holder.deleteView.setVisibility(View.GONE);
            }

            holder.titleView.setText(bean.getTitle());

            GisPhotoViewHolder currentHolder = holder;
            // Clearing the target this recycled row started earlier cancels a load that may still
            // be running for another photo. Without it, a late result could land in this row's
            // image view.
            Glide.with(activity).clear(currentHolder.target);
            // The new target is stored in the holder so the next reuse of this row can clear it.
            // The same drawable serves as both the placeholder and the error image.
            currentHolder.target = Glide.with(activity).load(bean.getPath()).apply(new RequestOptions().placeholder(R.drawable.jiazaizhong).error(R.drawable.jiazaizhong)).into(new CustomTarget<Drawable>() {
                // Writes the placeholder, the loaded drawable or the error drawable into this row's
                // image view. onLoadCleared leaves the view unchanged.
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    currentHolder.imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    currentHolder.imageView.setImageDrawable(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    currentHolder.imageView.setImageDrawable(resource);

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

            // Listeners are set again on every bind so they capture the bean at this position, not
            // the one the recycled row showed before.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity, Activity_GisPhotoDetail.class);
                    intent.putExtra("data", bean);
                    activity.startActivity(intent);
                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener!=null){
                        deleteListener.onDelete(bean.getId());
                    }
                }
            });


            return convertView;
        }
        static class GisPhotoViewHolder{
            TextView titleView;
            NiceImageView imageView;
            ImageView deleteView;
            /**
             * The Glide target last started for this row, kept so a later bind can clear it.
             */
            CustomTarget<Drawable> target;
        }
    }


}
