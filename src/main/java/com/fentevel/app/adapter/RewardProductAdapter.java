/*
 * Shows purchasable products as selectable cards, one per OrderProductBean, each with a short
 * name, a price and a bordered background. The border and text colors are worked out on every bind
 * from the bean's recommend and select flags. A ViewHolder kept in the tag saves repeated view
 * lookups.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.OrderProductBean;

import java.util.List;

public class RewardProductAdapter extends BaseAdapter {

    private Context context;
    private List<OrderProductBean> products;

    public RewardProductAdapter(Context context, List<OrderProductBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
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
            // Inflation uses the stored Context, and the three views are looked up only once per
            // row view.
            convertView = View.inflate(context, R.layout.adapter_reward_product, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.background = convertView.findViewById(R.id.rl_bg);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderProductBean orderProductBean = products.get(position);
        holder.titleView.setText(orderProductBean.getShortName());
        // The price is prefixed with the yuan sign by string concatenation, so a price that prints
        // as 30 gives "¥30".
        holder.priceView.setText("¥" + orderProductBean.getPrice());

        // A recommend value of 1 picks the orange border; any other value picks the gray one.
        if (orderProductBean.getRecommend() == 1) {
            holder.background.setBackgroundResource(R.drawable.radiu_white_orange_border_bg);
        } else {
            holder.background.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
        }

        // This block runs after the recommend check and sets the background again, so the
        // selection state decides which border remains. Selected cards use vip_text_color for the
        // title and price; the others use deep_key_color.
        if (orderProductBean.isSelect()) {
            holder.background.setBackgroundResource(R.drawable.radiu_white_orange_border_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.vip_text_color));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.vip_text_color));
        } else {
            holder.background.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.deep_key_color));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.deep_key_color));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView priceView;

        RelativeLayout background;
    }
}
