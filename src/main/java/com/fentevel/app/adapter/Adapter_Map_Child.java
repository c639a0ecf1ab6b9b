/*
 * Fills a grid of selectable maps from DB_MapDetail entries, one cell per entry showing its name
 * and logo. Rows are reused through a ViewHolder kept in the view tag, and the name turns green
 * for an entry flagged as selected or whose id equals Global.currentMapId, otherwise it takes
 * value_color.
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
import com.fentevel.app.global.Global;

import java.util.List;

public class Adapter_Map_Child extends BaseAdapter {
    private Context context;
    private List<DB_MapDetail> list;

    public Adapter_Map_Child(Context cx, List<DB_MapDetail> list) {
        this.context = cx;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        DB_MapDetail mapInfo = list.get(position);
        // A fresh row is inflated and its views cached in the tag; a recycled row gets its holder
        // back from the tag, so both branches end with a holder.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_map_select, null);

            viewHolder = new ViewHolder();
            viewHolder.tvMapName = convertView.findViewById(R.id.tv_map_name);
            viewHolder.ivMapLogo = convertView.findViewById(R.id.iv_map_logo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a color, so a recycled cell never keeps the green of the entry it
        // showed before.
        if (mapInfo.isSelect()||mapInfo.getId()==Global.currentMapId){
            viewHolder.tvMapName.setTextColor(context.getResources().getColor(R.color.green));
        }else {
            viewHolder.tvMapName.setTextColor(context.getResources().getColor(R.color.value_color));
        }

        viewHolder.tvMapName.setText(mapInfo.getName());
        Glide.with(context).load(mapInfo.getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.no_content).error(R.drawable.no_content)).into(viewHolder.ivMapLogo);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivMapLogo;
        TextView tvMapName;
    }
}
