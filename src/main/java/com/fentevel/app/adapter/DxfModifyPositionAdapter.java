/*
 * Feeds a list with related control points, one row each, showing the title, the height in metres,
 * a longitude/latitude pair, a CAD coordinate pair and a checkbox. Rows are inflated once and
 * reused through a ViewHolder stored in the view's tag. The checkbox writes its state straight
 * into the DB_DxfRelatedPosition object it shows, so selections end up in the list objects the
 * constructor received.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_DxfRelatedPosition;

import java.util.List;

/**
 * 编辑关联控制点
 */
public class DxfModifyPositionAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Held by reference, not copied; getCount and getView read it on every call, so changes to the
     * list appear after notifyDataSetChanged.
     */
    private List<DB_DxfRelatedPosition> positions;

    private OnPositionSelectListener listener;

    public DxfModifyPositionAdapter(Activity activity, List<DB_DxfRelatedPosition> positions) {
        this.activity = activity;
        this.positions = positions;
    }

    public void setListener(OnPositionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return positions.size();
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
        DB_DxfRelatedPosition info = positions.get(position);
        // convertView is null only when the list has no recycled row to offer; then the layout is
        // inflated and its children are cached in a ViewHolder, so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_dxf_modify_position, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.latLonView = (TextView) convertView.findViewById(R.id.tv_lat_lon);
            holder.cadXyView = (TextView) convertView.findViewById(R.id.tv_cad_xy);
            holder.heightView = (TextView) convertView.findViewById(R.id.tv_hight);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(info.getTitle());
        holder.heightView.setText(info.getHight() + "m");
        // Longitude is shown before latitude, and CAD y before CAD x, each pair joined by a comma.
        holder.latLonView.setText(info.getLon() + "," + info.getLat());
        holder.cadXyView.setText(info.getCad_y() + "," + info.getCad_x());
        // The previous listener is removed before setChecked, because restoring a recycled row's
        // state would otherwise fire the old row's listener and write this row's checked value
        // into another item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(info.isSelect());
        // A fresh listener is attached on every bind, so the info captured here is always the item
        // the row currently shows.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                info.setSelect(isChecked);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView latLonView;
        TextView cadXyView;
        TextView heightView;
        CheckBox checkBox;
    }

    public interface OnPositionSelectListener {
        /**
         * 关联控制点被选中
         *
         * @param info
         */
        void onPositionSelected(DB_DxfRelatedPosition info);
    }
}
