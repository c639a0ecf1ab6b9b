/*
 * Shows saved collections as list rows with an icon, a title and a formatted creation time. Rows
 * are recycled through a ViewHolder tag. If the item has an icon URL, binding loads it with Glide.
 * If not, binding cancels any Glide request on the row and shows the default collect icon as the
 * background.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.app.R;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Collection> collections;

    public CollectionAdapter(Context context, ArrayList<Collection> collections) {
        this.context = context;
        this.collections = collections;
    }

    @Override
    public int getCount() {
        return collections.size();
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
        ViewHolder holder = null;
        View view = convertView;
        Collection collection = collections.get(position);
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_collection, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_collect_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_collect_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (!TextUtils.isEmpty(collection.getIconUrl())) {
            // marker_loading is shown while the image loads, and a failed load falls back to
            // collect_icon.
            Glide.with(context).load(collection.getIconUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.marker_loading).error(R.mipmap.collect_icon))
                    .into(holder.icon);
        } else {
            // Clearing the Glide request stops a load started for the row's previous item from
            // landing on it after the row is recycled.
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundResource(R.mipmap.collect_icon);
        }

        holder.nameView.setText(collection.getTitle());
        // Three zeros are appended to the creation time as text, which multiplies it by 1000; for
        // example, 42 becomes "42000" before formatDateTime sees it.
        holder.timeView.setText(CommonUtils.formatDateTime(collection.getCreateTime() + "000"));
        return view;
    }

    static class ViewHolder {
        ImageView icon;
        TextView nameView,timeView;
    }
}
