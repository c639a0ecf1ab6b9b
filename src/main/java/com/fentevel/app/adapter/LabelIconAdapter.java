/*
 * Shows one image per DB_LableIcon in a single-view row, loading each icon URL with Glide and
 * using R.drawable.loading both while loading and on failure.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_LableIcon;

import java.util.List;

public class LabelIconAdapter extends BaseAdapter {
    /**
     * Must be non-null: getCount and getView read it without a check.
     */
    private List<DB_LableIcon> icons;
    private Context context;
    public LabelIconAdapter(Context context, List<DB_LableIcon> icons){
        this.context=context;
        this.icons=icons;
    }
    @Override
    public int getCount() {
        return icons.size();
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
       LabelIconViewHolder holder;
        final DB_LableIcon icon = icons.get(position);
        if (convertView==null){
            convertView = View.inflate(context, R.layout.adapter_labe_icon,null);
            holder = new LabelIconViewHolder();
            holder.icon=(ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        }else {
            holder = (LabelIconViewHolder) convertView.getTag();
        }
        // Loaded on every bind; into() on a recycled ImageView replaces the earlier request, so a
        // late image from the previous row does not land here.
        Glide.with(context).load(icon.getIconUrl())
                .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading)).into(holder.icon);
        return convertView;
   }

   /**
    * Caches the single ImageView so recycled rows skip findViewById.
    */
   static class LabelIconViewHolder {
        ImageView icon;
    }
}
