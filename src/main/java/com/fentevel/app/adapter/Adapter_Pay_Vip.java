/*
 * Shows sponsorship price options as item_pay_vip rows. The entry whose isSelect flag is set gets
 * a green border and a visible check image; every other entry gets a gray border and a hidden
 * check. The adapter only reads the selection flags and never changes them itself.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.VipPriceInfo;

import java.util.List;

public class Adapter_Pay_Vip extends BaseAdapter {
    private Context context;
    private List<VipPriceInfo.DataBean> list;

    public Adapter_Pay_Vip(Context context, List<VipPriceInfo.DataBean> list) {
        this.context = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pay_vip, null);
            holder = new ViewHolder();
            holder.rlVip = convertView.findViewById(R.id.rl_vip);
            holder.tvVipName = convertView.findViewById(R.id.tv_vip_name);



            holder.ivVipChoose = convertView.findViewById(R.id.iv_vip_choose);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VipPriceInfo.DataBean dataBean = list.get(position);
        // The price is wrapped in fixed text, e.g. a price of 30 gives "赞助30元".
        holder.tvVipName.setText("赞助"+dataBean.getPrice()+"元");

        // Both branches set the background and the visibility, so a recycled row never keeps the
        // previous item's selected look.
        if (dataBean.isSelect()){
            holder.rlVip.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
            holder.ivVipChoose.setVisibility(View.VISIBLE);
        }else{
            holder.rlVip.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
            holder.ivVipChoose.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        RelativeLayout rlVip;
        TextView tvVipName;
        ImageView ivVipChoose;


    }


}
