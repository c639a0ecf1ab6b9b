/*
 * Fills a list of promotion orders, one row per OrderBean, with the creation time, the user id, a
 * payment status icon and a membership label chosen from the product id. Row views are reused
 * through a ViewHolder stored in the tag, and getView rewrites the bound order's fields on each
 * call.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.MyPromoteOrderResp;
import com.fentevel.app.util.CommonUtils;

import java.util.List;

public class PromoteOrderAdapter extends BaseAdapter {

    private Activity activity;
    private List<MyPromoteOrderResp.DataBean.OrderBean> orders;

    public PromoteOrderAdapter(Activity activity, List<MyPromoteOrderResp.DataBean.OrderBean> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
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
            convertView = View.inflate(activity, R.layout.adapter_my_promote_order, null);
            holder = new ViewHolder();
            holder.statusIcon = convertView.findViewById(R.id.iv_status);
            holder.createTimeView = convertView.findViewById(R.id.tv_create_time);
            holder.userIdView = convertView.findViewById(R.id.tv_userid);
            holder.vipTypeView = convertView.findViewById(R.id.tv_vip_type);

            // The holder is stored in the tag so the else branch can get it back when the list
            // passes this row in again for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyPromoteOrderResp.DataBean.OrderBean orderBean = orders.get(position);
        // The creation time is turned into text first, so formatDateTime receives the number
        // exactly as it prints.
        holder.createTimeView.setText(CommonUtils.formatDateTime(orderBean.getCreateTime() + ""));
        // Appending "" gives a String, so the CharSequence overload of setText runs rather than
        // the int overload, which would treat the number as a resource id.
        holder.userIdView.setText(orderBean.getUserId() + "");
        int status = orderBean.getStatus();
        // Only status 1 (paid drawable) and status 0 (paying drawable) set the icon and make it
        // visible.
        if (status == 1) {
            holder.statusIcon.setBackgroundResource(R.drawable.order_payed);
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else if (status == 0) {
            holder.statusIcon.setBackgroundResource(R.drawable.order_paying);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }

        int productId = orderBean.getProductId();
        // Product ids 4, 3, 2 and 1 map to the permanent, yearly, quarterly and monthly membership
        // labels. Any other id sets no text.
        if (productId == 4) {
            holder.vipTypeView.setText("永久会员");
        } else if (productId == 3) {
            holder.vipTypeView.setText("年度会员");
        } else if (productId == 2) {
            holder.vipTypeView.setText("季度会员");
        } else if (productId == 1) {
            holder.vipTypeView.setText("月度会员");
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView statusIcon;
        TextView createTimeView;
        TextView userIdView;
        TextView vipTypeView;
    }
}
