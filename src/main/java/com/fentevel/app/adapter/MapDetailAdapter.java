/*
 * Binds the grid of map details inside each MapListAdapter row: the name, a Glide image, a
 * highlighted background for the detail whose id matches AppState.currentMapId, and a VIP badge.
 * State is read from AppState on each bind, so the grid reflects a new selection only after it is
 * rebound.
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
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.config.AppState;

import java.util.List;

public class MapDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null; getCount returns its size.
     */
    private List<DB_MapDetail> details;
    public MapDetailAdapter(Context context,List<DB_MapDetail> details){
        this.context=context;
        this.details=details;
    }
    @Override
    public int getCount() {
        return details.size();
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
       final MapDetailViewHolder holder;
       if (convertView==null){
           // Inflated without a parent, so the cell view is created on its own before being
           // returned to the grid.
           convertView = View.inflate(context,R.layout.adapter_map_detail,null);
           holder = new MapDetailViewHolder();
           holder.picture=(NiceImageView) convertView.findViewById(R.id.iv_picture);
           holder.vipIcon=(ImageView) convertView.findViewById(R.id.iv_vip);
           holder.name=(TextView) convertView.findViewById(R.id.tv_name);
           holder.background=(RelativeLayout) convertView.findViewById(R.id.rl_backgroud);
           convertView.setTag(holder);
       }else {
           holder = (MapDetailViewHolder) convertView.getTag();
       }
       DB_MapDetail detail = details.get(position);
      // The highlight follows AppState.currentMapId, which holds the selected detail's id, so it
      // changes only when the grid is bound again.
      if (AppState.currentMapId==detail.getId()){
            holder.background.setBackgroundResource(R.drawable.radiu_blue_bg);
      }else {
          holder.background.setBackgroundResource(R.drawable.radiu_gray_bg_3);
      }
        // The badge shows only when AppState.updateAvailable is set and the detail's VIP count is
        // non-zero; e.g. vipCount 2 shows it, while vipCount 0 or updateAvailable false hides it.
        int vip=detail.getVipCount();
        if (AppState.updateAvailable){
            if (vip==0){
                holder.vipIcon.setVisibility(View.GONE);
            }else {
                holder.vipIcon.setVisibility(View.VISIBLE);
            }
        }else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        holder.name.setText(detail.getName());
        // Requested on every bind; Glide replaces any pending load on the recycled view.
        Glide.with(context).load(detail.getImgUrl()).into(holder.picture);
        return convertView;
   }

   /**
    * Caches the child views of one grid cell for reuse.
    */
   static class MapDetailViewHolder {
        NiceImageView picture;
        ImageView vipIcon;
        RelativeLayout background;
        TextView name;
    }
}
