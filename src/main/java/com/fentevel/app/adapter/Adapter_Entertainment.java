/*
 * Turns a list of YyPlateBean into list rows, each with a picture, a title and two nested grids
 * built from the bean's before and after lists. Rows are recycled through a ViewHolder kept in the
 * view's tag, and every bind attaches fresh grid adapters and click listeners. Tapping a before
 * item always opens EntertainmentFigureIntroduceActivity with that item. Tapping an after item
 * opens it only when the item has both a video and a description, and otherwise shows a toast.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.app.R;
import com.fentevel.app.activity.EntertainmentFigureIntroduceActivity;
import com.fentevel.app.bean.YyPlateBean;
import com.fentevel.app.bean.YyPlatePointStoryBean;
import com.fentevel.app.utils.ToastUtils;

import java.util.List;

/**
 * 娱乐 版块盘
 */
public class Adapter_Entertainment extends BaseAdapter {
    private Context context;
    /**
     * Read on every getCount and getView call, so it must be non-null; the adapter keeps the
     * caller's list reference and does not copy it.
     */
    private List<YyPlateBean> lists;

    public Adapter_Entertainment(Context context, List<YyPlateBean> lists) {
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
        final YyPlateBean bean = lists.get(position);
        final ViewHolder viewHolder;
        // Inflation and view lookups happen only for a new row. A recycled row gets its holder
        // back from the tag, so the tag must be set right after inflation.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_entertainment_plate, null);
            viewHolder = new ViewHolder();
            viewHolder.iVPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            viewHolder.gvPriContent = (GridView) convertView.findViewById(R.id.grid_view1);
            viewHolder.gvNextContent = (GridView) convertView.findViewById(R.id.grid_view2);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RequestOptions option = new RequestOptions();
        // The no_content drawable is shown while loading and when loading fails.
        option.placeholder(R.drawable.no_content).error(R.drawable.no_content);
        Glide.with(context).load(bean.getImg_url()).apply(option).into(viewHolder.iVPicture);

        final List<YyPlatePointStoryBean> afterList = bean.getAfter();
        final List<YyPlatePointStoryBean> beforeList = bean.getBefore();

        viewHolder.tvTitle.setText(bean.getName());

        // The listeners capture this bean's beforeList and afterList, so a position inside each
        // grid indexes the same list that feeds that grid's adapter.
        viewHolder.gvPriContent.setAdapter(new Adapter_Figure_Movie_Game(context, beforeList));
        viewHolder.gvPriContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YyPlatePointStoryBean yyPlatePointStoryBean = beforeList.get(position);
                Intent intent = new Intent(context, EntertainmentFigureIntroduceActivity.class);
                // The item is passed under the key "data", which requires YyPlatePointStoryBean to
                // be Serializable or Parcelable.
                intent.putExtra("data", yyPlatePointStoryBean);
                context.startActivity(intent);
            }
        });

        viewHolder.gvNextContent.setAdapter(new Adapter_Figure_Movie_Game(context, afterList));
        viewHolder.gvNextContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YyPlatePointStoryBean yyPlatePointStoryBean = afterList.get(position);
                // Both checks use TextUtils.isEmpty, so null and empty strings count alike; an
                // item with a video but an empty description still gets only the toast.
                if (!TextUtils.isEmpty(yyPlatePointStoryBean.getVideo()) && !TextUtils.isEmpty(yyPlatePointStoryBean.getDes())) {
                    Intent intent = new Intent(context, EntertainmentFigureIntroduceActivity.class);
                    intent.putExtra("data", yyPlatePointStoryBean);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(context, "重磅来袭,敬请期待!");
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView iVPicture;
        GridView gvPriContent;
        GridView gvNextContent;
        TextView tvTitle;
    }
}
