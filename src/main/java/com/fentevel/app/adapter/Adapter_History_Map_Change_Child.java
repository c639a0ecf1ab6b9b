/*
 * Binds one group's DB_MapDetail entries into grid cells that show a name and a logo, with the
 * name colored green when the entry's history-select flag is set. The flag is written by
 * Adapter_History_Map_Change, which clears every flag, sets the tapped entry and then invalidates
 * this adapter, so the new color appears on the next bind.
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
import com.fentevel.app.bean.DB_MapDetail;

import java.util.List;

public class Adapter_History_Map_Change_Child extends BaseAdapter {
    private Context context;
    private List<DB_MapDetail> list;

    public Adapter_History_Map_Change_Child(Context context, List<DB_MapDetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, and getItemId returns 0, so callers read entries from the list directly,
        // as the parent's click handler does with mapBean.getList().get(position).
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        DB_MapDetail mapInfo = list.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_map_select, null);
            viewHolder = new ViewHolder();
            viewHolder.tvMapName = convertView.findViewById(R.id.tv_map_name);
            viewHolder.ivMapLogo = convertView.findViewById(R.id.iv_map_logo);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        // Both branches set a color because grid cells are recycled; without the else branch, a
        // reused cell would keep the green of the entry it showed before.
        if (mapInfo.isHistorySelect()) {
            viewHolder.tvMapName.setTextColor(context.getResources().getColor(R.color.green));
        }else{
            viewHolder.tvMapName.setTextColor(context.getResources().getColor(R.color.value_color));
        }
        viewHolder.tvMapName.setText(mapInfo.getName());
        // Glide loads the logo into the recycled ImageView and shows no_content both while loading
        // and when the load fails.
        Glide.with(context)
                .load(mapInfo.getImgUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.no_content)
                        .error(R.drawable.no_content))
                .into(viewHolder.ivMapLogo);
        return convertView;
    }


    static class ViewHolder {
        TextView tvMapName;
        ImageView ivMapLogo;
    }
}
