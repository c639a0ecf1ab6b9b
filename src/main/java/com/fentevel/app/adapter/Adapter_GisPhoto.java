/*
 * Shows GisPhotoBean photos as rows with a title, a thumbnail loaded by Glide from the bean's path
 * and a delete button that is visible only in manage mode. Tapping the thumbnail opens
 * GisPhotoDetailActivity, passing the whole bean as the "data" extra. Tapping delete hands only
 * the bean's id to the OnCustonClick callback; the adapter removes nothing from its list itself.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.activity.GisPhotoDetailActivity;
import com.fentevel.app.bean.GisPhotoBean;

import java.util.List;

public class Adapter_GisPhoto extends BaseAdapter {
    private Activity context;
    /**
     * The list is kept as given, and getCount reads its size on each call.
     */
    List<GisPhotoBean> list;
    private OnCustonClick onCustonClick;

    public Adapter_GisPhoto(Activity context, List<GisPhotoBean> list) {
        this.context = context;
        this.list = list;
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

    static class ViewHolder {
        TextView tvTitle;
        NiceImageView ivIcon;
        ImageView ivDelete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gis_photo, null);
            holder = new ViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.ivIcon = convertView.findViewById(R.id.niv_pic);
            holder.ivDelete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GisPhotoBean gisPhotoBean = list.get(position);
        // The manage flag is applied on every bind, since a recycled row may still show the delete
        // button; GONE also frees its space.
        if(gisPhotoBean.isManageStatue()){
            holder.ivDelete.setVisibility(View.VISIBLE);
        }else{
            holder.ivDelete.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(gisPhotoBean.getTitle());

        // The same drawable serves as placeholder and error, so a failed load looks the same as
        // one still loading.
        Glide.with(context).load(gisPhotoBean.getPath())
                .apply(new RequestOptions().placeholder(R.drawable.jiazaizhong)
                        .error(R.drawable.jiazaizhong))
                .into(new CustomViewTarget<NiceImageView, Drawable>(holder.ivIcon) {
                    @Override
                    protected void onResourceLoading(@Nullable Drawable placeholder) {
                        // The target sets the NiceImageView's image content through the target's
                        // own view field, not its background.
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // On clear the placeholder replaces the old image, so a reused row does
                        // not keep showing the previous photo.
                        view.setImageDrawable(placeholder);
                    }
                });
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GisPhotoDetailActivity.class);
                // The bean goes in as an extra, so GisPhotoBean must be Serializable or Parcelable
                // for this overload to compile.
                intent.putExtra("data", gisPhotoBean);
                // The context is an Activity, so the new activity starts in the current task
                // without extra flags.
                context.startActivity(intent);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustonClick != null) {
                    // Only the id is passed; the listener must find and remove the entry and
                    // refresh the list.
                    onCustonClick.onDelete(gisPhotoBean.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier callback; with none set, delete taps do nothing.
     */
    public void setOnCustonClick(Adapter_GisPhoto.OnCustonClick onCustonClick) {
        this.onCustonClick = onCustonClick;
    }

    public interface OnCustonClick {
        void onDelete(long id);
    }
}
