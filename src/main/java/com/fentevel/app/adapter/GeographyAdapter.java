/*
 * Lists geography history entries as a picture, a title and an optional type label. Row views are
 * reused through a ViewHolder, and every field is reset on each bind so recycled rows show only
 * the current item.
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
import com.fentevel.app.R;
import com.fentevel.app.bean.GeographyHistoryResp;

import java.util.List;

public class GeographyAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference; getCount and getView read its size and elements on each call.
     */
    private List<GeographyHistoryResp.DataBean.ListBean> items;

    public GeographyAdapter(Context context, List<GeographyHistoryResp.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder;
        // Inflates the row and caches its children only when the list has no recycled view to pass
        // in.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.adapter_geography, null);
            holder = new ViewHolder();
            holder.picView = (ImageView) convertView.findViewById(R.id.niv_pic);
            holder.vipNoticeIcon = (ImageView) convertView.findViewById(R.id.iv_vip_notice);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row's data comes from the list by position each time, independent of which item the
        // recycled view showed before.
        GeographyHistoryResp.DataBean.ListBean item = items.get(position);
        // An empty or null type clears the type view, so a recycled row does not keep the text
        // it already had.
        String typeStr = item.getType();
        if (!TextUtils.isEmpty(typeStr)) {
            holder.typeView.setText(typeStr);
        } else {
            holder.typeView.setText("");
        }
        holder.titleView.setText(item.getTitle());
        // Glide ties the load to the context and cancels any earlier request for this ImageView,
        // so a late image from a previous item does not land in a recycled row.
        Glide.with(context).load(item.getImgUrl()).into(holder.picView);
        return convertView;
    }

    static class ViewHolder {
        ImageView picView;
        TextView titleView;
        TextView typeView;
        ImageView vipNoticeIcon;
    }
}
