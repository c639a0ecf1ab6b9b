/*
 * Binds found-item records to rows of the item_found layout for a ListView. A row is inflated only
 * when no recycled view is offered, and its child views are cached in a ViewHolder stored as the
 * row's tag. Each bind fills the description, category, formatted creation time, address and a
 * status image from the record at that position.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.ListOfFound;
import com.fentevel.app.utils.Tools;

import java.util.List;

public class Adapter_MyFound extends BaseAdapter {
    private Context context;
    private List<ListOfFound.Data.ListsBean> lists ;
    public Adapter_MyFound(Context context, List<ListOfFound.Data.ListsBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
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
        // The bean is read before the branch so that both fresh and recycled rows are bound from
        // the current position.
        final ListOfFound.Data.ListsBean bean = lists.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_found, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.niv_pic);
            holder.tvFoundName = convertView.findViewById(R.id.tv_found_name);
            holder.tvFoundType = convertView.findViewById(R.id.tv_found_type);
            holder.tvFoundTime = convertView.findViewById(R.id.tv_found_time);
            holder.tvFoundAddress = convertView.findViewById(R.id.tv_found_address);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFoundName.setText(bean.getDescription());
        holder.tvFoundType.setText(bean.getCategory_name());
        // Appending "000" scales the creation value by 1000 as text before Tools formats it, e.g.
        // 1700 becomes "1700000".
        holder.tvFoundTime.setText(Tools.getTimestamp2Time(bean.getCreate_time()+"000"));
        holder.tvFoundAddress.setText(bean.getAddress());
        // Status is compared as a string, and "0", "1" and "2" each select their own drawable for
        // the image.
        switch (bean.getStatus()){
            case "0":
                holder.imageView.setImageResource(R.drawable.shenhezhong);
                break;
            case "1":
                holder.imageView.setImageResource(R.drawable.shenhetongguo);
                break;
            case "2":
                holder.imageView.setImageResource(R.drawable.shenheshibai);
                break;
        }




        return convertView;
    }

    /**
     * Caches the row's child views so that recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        ImageView imageView ;
        TextView tvFoundName;
        TextView tvFoundType;
        TextView  tvFoundTime;
        TextView  tvFoundAddress;

    }





}
