/*
 * Shows map groups, each with a title and a grid of its maps filled by Adapter_Map_Child, inside a
 * selection dialog. Tapping a map that is not the current one clears every selected flag across
 * all groups, marks the tapped map, copies its id, zoom range and name into Global, switches the
 * osmdroid MapView tiles through MapEngine and shows or hides the road toggle view. Every tap
 * dismisses the dialog, whether or not the map changed.
 */
package com.fentevel.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.MapListModel;
import com.fentevel.app.component.view.MyGridView;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.global.Global;

import java.util.List;

import org.osmdroid.views.MapView;

public class Adapter_Map_Parent extends BaseAdapter {
    private Context context;
    private MapView osmMapView;
    /**
     * Optional view toggled by the road tile template; a null value is allowed and skipped.
     */
    private View cbNet;
    private List<MapListModel.DataBean.MapBean> maps;
    private Dialog dialog;

    public Adapter_Map_Parent(Dialog dialog, Context cx, MapView osmMapView, View cbNet, List<MapListModel.DataBean.MapBean> maps) {
        this.context = cx;
        this.maps = maps;
        this.osmMapView = osmMapView;
        this.cbNet = cbNet;
        this.dialog = dialog;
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
        MapListModel.DataBean.MapBean mapBean = maps.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.map_select_parent, null);
            viewHolder = new ViewHolder();
            viewHolder.tvMaTitle = convertView.findViewById(R.id.tv_map_title);
            viewHolder.mgvMap = convertView.findViewById(R.id.mgv_map_my);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvMaTitle.setText(mapBean.getText());

        // A new child adapter is built on every bind, so the grid always shows the list of the
        // group now at this position.
        Adapter_Map_Child mapChildAdapter = new Adapter_Map_Child(context, mapBean.getList());
        viewHolder.mgvMap.setAdapter(mapChildAdapter);


        viewHolder.mgvMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the cell within this group's grid, shadowing the outer row
                // position.
                DB_MapDetail mapInfo = mapBean.getList().get(position);
                if (Global.currentMapId != mapInfo.getId()) {//不相等
                    recoverSelectDefault();
                    mapInfo.setSelect(true);
                    Global.currentMapId = mapInfo.getId();
                    Global.maxZoom = mapInfo.getMaxzoom();
                    Global.minZoom = mapInfo.getMinzoom();
                    Global.currentMapName = mapInfo.getName();

                    // Whether the second overlay tile is shown is read before switching and passed
                    // back afterwards, so the new map keeps the same overlay state.
                    boolean alreadyShowSecondOverTile = MapEngine.getInstance().isAlreadyShowSecondOverTile(osmMapView);
                    MapEngine.getInstance().changeMapTile2Show(osmMapView, mapInfo, true)
                            .isShowSecondOverTile(osmMapView, alreadyShowSecondOverTile);


                    // Only this group's grid is refreshed; its cells recolor from the selected
                    // flag and Global.currentMapId.
                    mapChildAdapter.notifyDataSetInvalidated();
                    mapInfo.getName();

                    // A map with an empty or missing road URL template hides the toggle; any other
                    // map shows it.
                    if (TextUtils.isEmpty(mapInfo.getUrltemplateRoad())) {//隐藏
                        if (cbNet != null)
                            cbNet.setVisibility(View.GONE);
                    } else {
                        if (cbNet != null)
                            cbNet.setVisibility(View.VISIBLE);
                    }


                }
                dialog.dismiss();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView tvMaTitle;
        MyGridView mgvMap;
    }

    /**
     * Walks every map of every group and sets its selected flag to false; the size checks skip an
     * empty group list and empty groups.
     */
    public void recoverSelectDefault() {
        //恢复mapInfo选中状态为false
        if (maps.size() != 0) {
            for (int i = 0; i < maps.size(); i++) {
                MapListModel.DataBean.MapBean mapBean = maps.get(i);
                List<DB_MapDetail> infoList = mapBean.getList();
                if (infoList.size() != 0) {
                    for (int j = 0; j < infoList.size(); j++) {
                        DB_MapDetail mapInfo = infoList.get(j);
                        mapInfo.setSelect(false);
                    }
                }
            }
        }
    }
}
