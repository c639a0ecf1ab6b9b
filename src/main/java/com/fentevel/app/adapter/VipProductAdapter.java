/*
 * Shows VIP membership products as selectable cards, one per OrderProductBean, with the short
 * name, the current and original price, a recommend icon and a line view. First the recommend flag
 * sets the icon and a starting border. Then the select flag sets the final border, the text colors
 * and the line color. A ViewHolder kept in the tag saves repeated lookups.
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
import com.fentevel.app.bean.OrderProductBean;

import java.util.List;

public class VipProductAdapter extends BaseAdapter {

    private Context context;
    private List<OrderProductBean> products;

    public VipProductAdapter(Context context, List<OrderProductBean> products) {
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
            convertView = View.inflate(context, R.layout.adapter_vip_product, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.originalPriceView = convertView.findViewById(R.id.tv_or_price);
            holder.recommendIcon = convertView.findViewById(R.id.iv_recommend_icon);
            holder.background = convertView.findViewById(R.id.rl_bg);
            holder.lineView = convertView.findViewById(R.id.view_line);

            // The holder is attached here and read back in the else branch when the list reuses
            // this row view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderProductBean orderProductBean = products.get(position);
        holder.titleView.setText(orderProductBean.getShortName());
        holder.priceView.setText("¥" + orderProductBean.getPrice());
        // Both prices are shown as "¥" followed by the value as Java prints it.
        holder.originalPriceView.setText("¥" + orderProductBean.getOriginalPrice());

        // A recommend value of 1 shows the icon and the orange border. Any other value hides the
        // icon, so a reused row does not keep it from an earlier item.
        if (orderProductBean.getRecommend() == 1) {
            holder.recommendIcon.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.drawable.radiu_white_orange_border_bg);
        } else {
            holder.recommendIcon.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
        }

        // This block runs after the recommend block and sets the background again, so the
        // selection state decides the border that remains. Selected cards use vip_text_color for
        // all three texts and the line. Unselected cards use deep_key_color for the title and
        // price, value_color for the original price and line_color for the line.
        if (orderProductBean.isSelect()) {
            holder.background.setBackgroundResource(R.drawable.radiu_white_orange_border_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.vip_text_color));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.vip_text_color));
            holder.originalPriceView.setTextColor(context.getResources().getColor(R.color.vip_text_color));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.vip_text_color));
        } else {
            holder.background.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.deep_key_color));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.deep_key_color));
            holder.originalPriceView.setTextColor(context.getResources().getColor(R.color.value_color));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView priceView;
        TextView originalPriceView;
        ImageView recommendIcon;

        RelativeLayout background;
        View lineView;
    }
}
