/*
 * Lists collection icon groups, each row showing the group title above a grid of that group's
 * icons. Every bind creates a new CollectIconDetailAdapter over the group's list and sets it on
 * the row's grid. A tap on an icon in any group therefore runs that adapter's handler, which
 * returns the choice and finishes this same activity.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.CollectionIconListBean;
import com.fentevel.app.bean.DB_CollectionIcon;
import com.fentevel.app.custom_view.view.CustomGridView;

import java.util.List;

public class CollectIconGroupAdapter extends BaseAdapter {
    private Activity activity;
    List<CollectionIconListBean> groups;

    public CollectIconGroupAdapter(Activity activity, List<CollectionIconListBean> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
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
        // A new row inflates the layout and stores the title and grid views in the tag; a recycled
        // row takes them back from it.
        if (view == null) {
            view = View.inflate(activity, R.layout.adapter_collect_icon, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.gridView = (CustomGridView) view.findViewById(R.id.grid_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CollectionIconListBean collectionIconListBean = groups.get(position);
        holder.titleView.setText(collectionIconListBean.getTitle());
        // A fresh detail adapter on every bind makes a recycled row's grid show the current group
        // rather than the one it showed before.
        List<DB_CollectionIcon> icons = collectionIconListBean.getList();
        CollectIconDetailAdapter adapter = new CollectIconDetailAdapter(activity, icons);
        holder.gridView.setAdapter(adapter);
        return view;
    }

    static class ViewHolder {
        TextView titleView;
        CustomGridView gridView;
    }
}
