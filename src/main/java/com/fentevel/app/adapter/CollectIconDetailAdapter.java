/*
 * Fills a grid with collection icons, each cell showing a name and an image loaded by Glide.
 * Tapping a cell ends the hosting activity with result code 100 and the chosen icon in the result
 * intent. The activity passed in must therefore be one started for a result, and its caller reads
 * the chosen icon from the extras.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_CollectionIcon;

import java.util.List;

public class CollectIconDetailAdapter extends BaseAdapter {
    private Activity activity;
    private List<DB_CollectionIcon> icons;

    public CollectIconDetailAdapter(Activity activity, List<DB_CollectionIcon> icons) {
        this.activity = activity;
        this.icons = icons;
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
        ViewHolder holder = null;
        View view = convertView;
        // A new view gets its three child views looked up once and stored in the tag; a recycled
        // view reuses them.
        if (view == null) {
            view = View.inflate(activity, R.layout.adapter_collect_icon_detail, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final so the click listener can read the icon bound to this cell.
        final DB_CollectionIcon collectIcon = icons.get(position);
        holder.title.setText(collectIcon.getIconName());

        Glide.with(activity).load(collectIcon.getIconUrl()).into(holder.icon);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon object is sent along with its URL and id as separate extras, so a
                // caller can read "iconUrl" and "collectTypeId" without unpacking the object.
                Intent intent = new Intent();
                intent.putExtra("collectionIcon", collectIcon);
                intent.putExtra("iconUrl",collectIcon.getIconUrl());
                intent.putExtra("collectTypeId", collectIcon.getId());
                // The caller must check for code 100 when it receives the result; finish() returns
                // control to it at once.
                activity.setResult(100, intent);
                activity.finish();
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout itemLayout;
    }

}
