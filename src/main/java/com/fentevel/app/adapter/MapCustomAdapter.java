/*
 * Fills a list of map entries, one row per DB_MapDetail in the list given to the constructor,
 * showing the entry's name and a VIP badge. Each row view keeps a ViewHolder in its tag. A
 * recycled row therefore needs only its text and badge visibility refreshed on each bind.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.config.AppState;

import java.util.List;

public class MapCustomAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Kept by reference, so getCount follows later changes to this same list once the owner calls
     * notifyDataSetChanged.
     */
    private List<DB_MapDetail> detailList;

    public MapCustomAdapter(Activity activity, List<DB_MapDetail> detailList) {
        this.activity = activity;
        this.detailList = detailList;
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        //引用ViewHolder静态类，记录对象
        final ViewHolder holder;
        final DB_MapDetail mapDetail = detailList.get(position);
        // Only a new row is inflated and searched with findViewById. A recycled row already
        // carries its holder in its tag, which is set just below.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_map_custom, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_map_name);
            holder.vipIcon = convertView.findViewById(R.id.iv_vip);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(mapDetail.getName());

        // The badge needs both the global AppState.updateAvailable flag and a VIP count above 0.
        // The GONE branch matters because a recycled row may still show the badge from its
        // previous item.
        if (AppState.updateAvailable && mapDetail.getVipCount() > 0) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        ImageView vipIcon;
    }
}
