/*
 * BaseAdapter over a caller-owned list of discovery items for a grid; each cell shows the item's
 * description and loads its image URL with Glide, falling back to the jiazaizhong drawable if the
 * load fails.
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
import com.fentevel.app.bean.MapDiscoveryBean;

import java.util.List;

/**
 * Grid of the "earth discovery" items: picture and description (layout item_overall_scene_right).
 */
public class Adapter_Earth_Discovery_Right extends BaseAdapter {

    private final Context context;
    /**
     * Read without a null check, so the list must be non-null.
     */
    private final List<MapDiscoveryBean.ListsBean> items;

    public Adapter_Earth_Discovery_Right(Context context, List<MapDiscoveryBean.ListsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
        // On first inflate the two views are looked up once and stored in a ViewHolder tag;
        // recycled cells reuse that holder.
        if (view == null) {
            view = View.inflate(context, R.layout.item_overall_scene_right, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.tv_scene_title);
            holder.picture = view.findViewById(R.id.iv_scene_picture);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MapDiscoveryBean.ListsBean item = items.get(position);
        holder.title.setText(item.getDescription());
        // Glide ties the request to this image view, so a recycled cell's new load takes over from
        // the one started for its previous item.
        Glide.with(context).load(item.getImg_url()).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(holder.picture);
        return view;
    }

    static class ViewHolder {
        TextView title;
        ImageView picture;
    }
}
