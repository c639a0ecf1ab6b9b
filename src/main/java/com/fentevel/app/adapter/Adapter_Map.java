/*
 * Every bind builds a fresh Adapter_Map_detail for its group's entries. A grid tap on the map
 * already in use returns at once. Otherwise it converts Global.latitude and Global.longitude when
 * moving between EPSG:4326 and EPSG:3857, stores the pick in the Global fields and asks MapEngine
 * to switch tiles while keeping the second overlay's state. It then refreshes the list and map and
 * reports whether the projection changed.
 */
package com.fentevel.app.adapter;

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
import com.fentevel.app.utils.GPSConverterUtils;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Map source picker with one row per group, each holding a grid of DB_MapDetail entries. Picking one
 * writes it into the Global fields and switches the tiles of osmMapView.
 */
public class Adapter_Map extends BaseAdapter {
    private Context context;
    private List<MapListModel.DataBean.MapBean> list;
    private MapView osmMapView;
    private OnChangeMapListener onChangeMapListener;
    /**
     * Projection in use just before the latest switch, compared with the new one to build the
     * callback flag.
     */
    private String priProjection;

    public Adapter_Map(Context context, MapView osmMapView, List<MapListModel.DataBean.MapBean> list) {
        this.context = context;
        this.osmMapView = osmMapView;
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

    static class ViewHolder {
        MyGridView gridView;
        TextView tvName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_map, null);
            holder = new ViewHolder();
            holder.gridView = convertView.findViewById(R.id.grid_view);
            holder.tvName = convertView.findViewById(R.id.tv_map_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MapListModel.DataBean.MapBean mapBean = list.get(position);
        holder.tvName.setText(mapBean.getText());
        // A new grid adapter per bind lets a recycled row show this group's entries, not the last
        // group's.
        Adapter_Map_detail adapter = new Adapter_Map_detail(context, mapBean.getList());
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes the same list the grid adapter was built from, so it names the
                // tapped entry.
                DB_MapDetail mapInfo = mapBean.getList().get(pos);
                // Picking the current map changes no Global field, leaves the tiles alone and
                // fires no callback.
                if (Global.currentMapId == mapInfo.getId()) {
                    return;
                }
                // Convert the stored position between WGS-84 and GCJ-02 when the projection changes
                if (!TextUtils.isEmpty(Global.currentMapProjection) && !TextUtils.isEmpty(mapInfo.getProjection())
                        && (Global.currentMapProjection.equals("EPSG:4326") && mapInfo.getProjection().equals("EPSG:3857"))) {
                    // Example: current EPSG:4326 with a pick of EPSG:3857 converts the stored
                    // WGS-84 point to GCJ-02; a null result keeps the old coordinates.
                    GeoPoint geoPoint = GPSConverterUtils.gps84_To_Gcj02(Global.latitude, Global.longitude);
                    if (geoPoint != null) {
                        Global.latitude = geoPoint.getLatitude();
                        Global.longitude = geoPoint.getLongitude();

                    }
                } else if (!TextUtils.isEmpty(Global.currentMapProjection) && !TextUtils.isEmpty(mapInfo.getProjection())
                        && (Global.currentMapProjection.equals("EPSG:3857") && mapInfo.getProjection().equals("EPSG:4326"))) {
                    // Here the change runs from EPSG:3857 to EPSG:4326, so the GCJ-02 point is
                    // converted back to WGS-84.
                    GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(Global.latitude, Global.longitude);
                    Global.latitude = geoPoint.getLatitude();
                    Global.longitude = geoPoint.getLongitude();
                }
                // Read before the Global fields are overwritten; any other projection pair, or an
                // empty one, reaches here with coordinates unchanged.
                priProjection = Global.currentMapProjection;
                mapInfo.setSelect(true);
                Global.currentMapInfo = mapInfo;
                Global.currentMapType = mapInfo.getMaptype();
                Global.currentMapId = mapInfo.getId();
                Global.maxZoom = mapInfo.getMaxzoom();
                Global.minZoom = mapInfo.getMinzoom();
                Global.currentMapName = mapInfo.getName();
                Global.currentMapProjection = mapInfo.getProjection();
                // The second overlay's state is read before the tile switch so the chained call
                // can apply it again afterwards.
                boolean show = MapEngine.getInstance().isAlreadyShowSecondOverTile(osmMapView);
                MapEngine.getInstance().changeMapTile2Show(osmMapView, mapInfo, true).isShowSecondOverTile(osmMapView, show);
                // Rebinding rebuilds every row's grid adapter, and invalidate redraws the map with
                // the new tiles.
                notifyDataSetChanged();
                osmMapView.invalidate();
                if (onChangeMapListener != null) {
                    // True only when the projection changed: EPSG:4326 to EPSG:3857 gives true,
                    // two EPSG:3857 maps give false.
                    onChangeMapListener.onProjectionChanged(!priProjection.equals(mapInfo.getProjection()));
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps one listener; a new call replaces it, and null turns the callback off.
     */
    public void setOnChangeMapListener(OnChangeMapListener onChangeMapListener) {
        this.onChangeMapListener = onChangeMapListener;
    }

    public interface OnChangeMapListener {
        void onProjectionChanged(boolean b);
    }
}
