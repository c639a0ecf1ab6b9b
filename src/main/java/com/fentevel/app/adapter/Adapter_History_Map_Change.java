package com.fentevel.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.MapListModel;
import com.fentevel.app.component.view.MyGridView;
import com.fentevel.app.mvp.history_map.engine.HistoryMapEngine;

import java.util.List;

import org.osmdroid.views.MapView;

/**
 * Two-level map picker. Each row is a titled group, and its grid lists that group's DB_MapDetail
 * entries. Tapping an entry switches the map tiles and closes the dialog.
 */
public class Adapter_History_Map_Change extends BaseAdapter {
    private Context context = null;
    private List<MapListModel.DataBean.MapBean> maps;
    private MapView osmMapView;
    private int mapId = 1;
    private Dialog dialog = null;
    private String tile;

    public Adapter_History_Map_Change(Dialog dialog, Context context, MapView osmMapView, List<MapListModel.DataBean.MapBean> maps, String tile) {
        this.context = context;
        this.maps = maps;
        this.osmMapView = osmMapView;
        this.dialog = dialog;
        this.tile = tile;
    }

    @Override
    public int getCount() {
        return maps.size();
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
        final MapListModel.DataBean.MapBean mapBean = maps.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.map_select_parent, null);
            viewHolder = new ViewHolder();
            viewHolder.tvMaTitle = convertView.findViewById(R.id.tv_map_title);
            viewHolder.mgvMap = convertView.findViewById(R.id.mgv_map_my);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvMaTitle.setText(mapBean.getText());
        // A fresh child adapter is built on every bind. This way a recycled row never keeps the
        // grid of the group it showed before.
        final Adapter_History_Map_Change_Child adapter_map_child = new Adapter_History_Map_Change_Child(context, mapBean.getList());
        viewHolder.mgvMap.setAdapter(adapter_map_child);
        viewHolder.mgvMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DB_MapDetail mapInfo = mapBean.getList().get(position);

                mapId = mapInfo.getId();

                // Every group is cleared before the tapped entry is flagged. This keeps at most
                // one DB_MapDetail marked as selected across all groups, not just within this row.
                recoverSelectDefault();
                mapInfo.setHistorySelect(true);
                //在历史轨迹地图界面
                HistoryMapEngine.getInstance().changeMapTile2Show(osmMapView, mapInfo, true,tile);
                HistoryMapEngine.getInstance().showCurrentLocation(osmMapView);
                // Only this row's grid is redrawn. Other groups show their cleared flags the next
                // time they are bound.
                adapter_map_child.notifyDataSetInvalidated();
                dialog.dismiss();
            }
        });
        return convertView;
    }

    /**
     * Resets the history-select flag on every DB_MapDetail in every group. An empty outer list or an
     * empty inner list is skipped. A null inner list would throw at size().
     */
    public void recoverSelectDefault() {
        if (maps.size() == 0) {
            return;
        }
        for (int i = 0; i < maps.size(); i++) {
            List<DB_MapDetail> routineMaps = maps.get(i).getList();
            if (routineMaps.size() == 0) {
                continue;
            }
            for (int m = 0; m < routineMaps.size(); m++) {
                routineMaps.get(m).setHistorySelect(false);
            }
        }
    }

    static class ViewHolder {
        MyGridView mgvMap;
        TextView tvMaTitle;
    }
}
