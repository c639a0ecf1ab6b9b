/*
 * Shows world webcam entries in a grid; each cell has a square picture, a VIP badge, a title and a
 * country. Views are inflated and sized once, then recycled through a ViewHolder tag. Each bind
 * fills the text, shows or hides the badge and loads the picture with Glide.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentevel.app.R;
import com.fentevel.app.bean.CamsBeanResp;

import java.util.List;

public class WorldCamsAdapter extends BaseAdapter {
    private List<CamsBeanResp.DataBean.ListBean> beans;
    private Context context;

    public WorldCamsAdapter(Context context, List<CamsBeanResp.DataBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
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
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_world_cams, null);
            // Half the screen width in pixels; a screen 1080 pixels wide gives 540.
            int winWidthDiv2 = parent.getResources().getDisplayMetrics().widthPixels / 2;
            holder = new ViewHolder();
            holder.picture = view.findViewById(R.id.niv_pic);
            holder.vipIcon = view.findViewById(R.id.iv_vip_notice);
            holder.titleView = view.findViewById(R.id.tv_title);
            holder.countryView = view.findViewById(R.id.tv_country);
            // Sizing runs only when a view is first inflated. With the 540 example, the picture
            // becomes 540 by 540 and the title is set to 540 wide, matching the picture.
            holder.picture.getLayoutParams().width = winWidthDiv2;
            holder.picture.getLayoutParams().height = winWidthDiv2;
            holder.titleView.getLayoutParams().width = winWidthDiv2;
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        CamsBeanResp.DataBean.ListBean listBean = beans.get(position);
        // The badge shows only for entries flagged as needing VIP and is hidden with GONE
        // otherwise; it is reset on every bind so recycled cells don't keep the previous state.
        if (listBean.isNeedVip()) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        holder.countryView.setText(listBean.getCountry());
        holder.titleView.setText(listBean.getTitle());
        Glide.with(context).load(listBean.getImgUrl()).into(holder.picture);
        return view;
    }


    static class ViewHolder {
        ImageView picture;
        ImageView vipIcon;
        TextView countryView;
        TextView titleView;
    }
}
