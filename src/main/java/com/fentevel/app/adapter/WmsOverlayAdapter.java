/*
 * Shows groups of WMS layers, each row a title plus a nested ListView whose rows come from a
 * WmsDetailAdapter over that group's layers. The MapView is passed through, so switches in any
 * inner list act on one shared map.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.WmsOverlayResp;

import java.util.List;

import org.osmdroid.views.MapView;

public class WmsOverlayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held only to be passed on to each nested WmsDetailAdapter.
     */
    private MapView mapView;

    private List<WmsOverlayResp.DataBean.WMMInfoBean> wmsList;

    public WmsOverlayAdapter(Context context, MapView mapView, List<WmsOverlayResp.DataBean.WMMInfoBean> wmsList) {
        this.context = context;
        this.mapView = mapView;
        this.wmsList = wmsList;
    }

    @Override
    public int getCount() {
        return wmsList.size();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_wms, null);
            holder = new ViewHolder();
            holder.listView = convertView.findViewById(R.id.listView);
            holder.nameView = convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WmsOverlayResp.DataBean.WMMInfoBean wmsOverlayBean = wmsList.get(position);
        holder.nameView.setText(wmsOverlayBean.getText());
        // A new inner adapter is created on every bind, reused rows included, so the nested list
        // always shows the current group's getList() and not the previous group's.
        WmsDetailAdapter wmsOverlayAdapter = new WmsDetailAdapter(context, mapView, wmsOverlayBean.getList());
        holder.listView.setAdapter(wmsOverlayAdapter);
        return convertView;
    }

    static class ViewHolder {
        ListView listView;
        TextView nameView;
    }
}
