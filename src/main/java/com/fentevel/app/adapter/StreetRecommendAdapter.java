/*
 * Shows recommended street entries as cards, one per ListBean, each with an image, a title and a
 * VIP notice icon. When a row is first inflated, its image and title widths are sized to half the
 * screen width. Glide then loads the row's image by URL on every bind.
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
import com.fentevel.app.bean.StreetRecommendResp;

import java.util.List;

public class StreetRecommendAdapter extends BaseAdapter {

    private Context context;
    private List<StreetRecommendResp.DataBean.ListBean> streets;

    public StreetRecommendAdapter(Context context, List<StreetRecommendResp.DataBean.ListBean> streets) {
        this.context = context;
        this.streets = streets;
    }

    @Override
    public int getCount() {
        return streets.size();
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
            convertView = View.inflate(context, R.layout.adapter_street_recommend, null);
            ///item的宽度
            int wImage = viewGroup.getResources().getDisplayMetrics().widthPixels / 2;
            holder = new ViewHolder();
            holder.picView = convertView.findViewById(R.id.niv_pic);
            holder.vipNoticeIcon = convertView.findViewById(R.id.iv_vip_notice);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            //设置图片宽高
            holder.picView.getLayoutParams().width = wImage;
            holder.picView.getLayoutParams().height = wImage;
            holder.titleView.getLayoutParams().width = wImage;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StreetRecommendResp.DataBean.ListBean listBean = streets.get(position);
        // The notice is hidden when isNeedVip is false, so a reused row drops the previous item's
        // icon.
        if (listBean.isNeedVip()) {
            holder.vipNoticeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipNoticeIcon.setVisibility(View.GONE);
        }
        holder.titleView.setText(listBean.getTitle());
        // Each bind starts a Glide load into the same ImageView with the current item's URL. A
        // reused row therefore gets the new image.
        Glide.with(context).load(listBean.getImageUrl()).into(holder.picView);


        return convertView;
    }

    static class ViewHolder {
        ImageView picView;
        ImageView vipNoticeIcon;
        TextView titleView;
    }
}
