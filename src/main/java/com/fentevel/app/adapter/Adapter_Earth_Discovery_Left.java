/*
 * BaseAdapter over a caller-owned list of discovery categories; each row shows the category name,
 * drawn in the main colour and marked selected when its isSelect flag is set, else in the dark
 * text colour.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentevel.app.R;
import com.fentevel.app.bean.MapDiscoveryBean;

import java.util.List;

/**
 * List of the "earth discovery" categories (layout item_overall_scene_left); the selected one is
 * drawn in the main colour.
 */
public class Adapter_Earth_Discovery_Left extends BaseAdapter {

    private final Context context;
    /**
     * Kept as passed and read without a null check, so it must be non-null; later changes show
     * after notifyDataSetChanged.
     */
    private final List<MapDiscoveryBean.CategoryBean> items;

    public Adapter_Earth_Discovery_Left(Context context, List<MapDiscoveryBean.CategoryBean> items) {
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
        TextView title;
        // Rows are recycled: the title view is stored as the row's tag on first inflate and
        // fetched back later instead of being looked up again.
        if (view == null) {
            view = View.inflate(context, R.layout.item_overall_scene_left, null);
            title = view.findViewById(R.id.tv_group);
            view.setTag(title);
        } else {
            title = (TextView) view.getTag();
        }
        MapDiscoveryBean.CategoryBean item = items.get(position);
        title.setText(item.getCategory_name());
        // Colour and selected state are set on every bind, so a recycled row never keeps the
        // previous category's look.
        title.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.main_color : R.color.text_dark));
        view.setSelected(item.isSelect());
        return view;
    }
}
