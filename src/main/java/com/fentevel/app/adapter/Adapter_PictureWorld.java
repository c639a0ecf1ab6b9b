/*
 * BaseAdapter for the picture-world list: each row shows an item's title and its picture URL
 * loaded by Glide, with the jiazaizhong drawable on failure.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.app.R;
import com.fentevel.app.bean.PictureWorldResponse;

import java.util.List;

/**
 * Rows of the old picture-world list: picture and title (layout adapter_picture_world, as on
 * Activity_PictureWorld).
 */
public class Adapter_PictureWorld extends BaseAdapter {

    private final Context context;
    private final List<PictureWorldResponse.DataBean.PictureWorld> items;

    public Adapter_PictureWorld(Context context, List<PictureWorldResponse.DataBean.PictureWorld> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // The title and image views are looked up once per inflated row and kept in a ViewHolder
        // tag for recycled rows.
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_picture_world, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.tv_title);
            holder.image = view.findViewById(R.id.iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Title and picture are both set on each bind, so recycled rows carry nothing over from
        // their previous item.
        PictureWorldResponse.DataBean.PictureWorld item = items.get(position);
        holder.title.setText(item.getTitle());
        Glide.with(context).load(item.getPic_url()).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(holder.image);
        return view;
    }

    static class ViewHolder {
        TextView title;
        ImageView image;
    }
}
