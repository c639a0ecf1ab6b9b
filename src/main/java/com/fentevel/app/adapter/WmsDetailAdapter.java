/*
 * Lists WMS map layers, each row with a picture, a name and a switch, and ties a tap on a row to
 * adding or removing that layer on the shared MapView. Each toggle goes through updateWmsState,
 * which changes the overlay through WmsOverlayManager and then saves the bean's open flag with
 * WmsDao. On the next bind the switch is set again from that saved flag.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Wms;
import com.fentevel.app.core.db.WmsDao;
import com.fentevel.app.wms.overlay.WmsOverlayManager;

import java.util.List;

import org.osmdroid.views.MapView;

public class WmsDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same MapView that WmsOverlayManager adds overlays to and removes them from for every
     * row.
     */
    private MapView mapView;
    private List<DB_Wms> wmsList;

    public WmsDetailAdapter(Context context, MapView mapView, List<DB_Wms> wmsList) {
        this.context = context;
        this.wmsList = wmsList;
        this.mapView = mapView;
    }

    /**
     * 控制WMS的开关和其状态信息的保存
     */
    private void updateWmsState(boolean isOpen, DB_Wms wmsBean) {
        // The overlay change comes first; then the open flag is set on the same bean and written
        // with WmsDao.update. Removal is keyed by the bean's id, while adding takes the whole
        // bean.
        if (isOpen) {
            WmsOverlayManager.getInstance().addWmsOverlay(mapView, wmsBean);
            wmsBean.setOpen(isOpen);
            WmsDao.getInstance().update(wmsBean);
        } else {
            WmsOverlayManager.getInstance().removeWmsOverlay(mapView, wmsBean.getId());
            wmsBean.setOpen(isOpen);
            WmsDao.getInstance().update(wmsBean);
        }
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
    public View getView(int postition, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_wms_detail, null);
            holder = new ViewHolder();
            holder.picView = convertView.findViewById(R.id.iv_picture);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.switchButton = convertView.findViewById(R.id.sb_wms);
            holder.itemLayout = convertView.findViewById(R.id.rl_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DB_Wms wmsBean = wmsList.get(postition);
        holder.nameView.setText(wmsBean.getName());
        // The switch is set from the stored open flag on every bind, so a reused row shows this
        // layer's state.
        holder.switchButton.setChecked(wmsBean.isOpen());
        // The layer's image URL is loaded again on each bind into the row's ImageView.
        Glide.with(context).load(wmsBean.getImgUrl()).into(holder.picView);

        // A click reads the switch rather than the bean, inverts it, and applies that same value
        // to the map and the database. The listener is replaced on every bind, so it captures this
        // row's bean and holder.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = holder.switchButton.isChecked();
                holder.switchButton.setChecked(!checked);
                updateWmsState(!checked, wmsBean);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView picView;
        TextView nameView;
        SwitchButton switchButton;

        RelativeLayout itemLayout;
    }
}
