package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.multilevel.treelist.b;
import com.multilevel.treelist.e_2;
import com.fentevel.app.R;

import java.util.List;

/**
 * 区划边界树列表adapter
 */
public class BoundaryTreeAdapter extends e_2 {

    private Context context;

    public BoundaryTreeAdapter(ListView listView,
                               Context context, List<b> list, int defaultExpandLevel, int expandIcon, int closeIcon) {
        super(listView, context, list, defaultExpandLevel, expandIcon, closeIcon);
        this.context = context;
    }

    /**
     * Rows are recycled through convertView, with the holder kept as its tag.
     */
    @Override
    public View k(final b node, int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = c.inflate(R.layout.boundary_select_item, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.areaName = (TextView) convertView.findViewById(R.id.tv_area);
            holder.areaIcon = (ImageView) convertView.findViewById(R.id.iv_area);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled checkbox reports to the node now shown, not to an
        // earlier one.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p(node, holder.checkBox.isChecked());
            }
        });
        // Checked state is written both ways because a recycled row keeps its old state.
        if (node.h()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (node.b() == -1) {
            holder.areaIcon.setVisibility(View.VISIBLE);
        } else {
            holder.areaIcon.setVisibility(View.VISIBLE);
            holder.areaIcon.setBackgroundResource(node.b());
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
        if (node.d() > 1) {
            holder.areaIcon.setVisibility(View.INVISIBLE);
        }
        holder.areaName.setText(node.e());
        return convertView;
    }

    private final class ViewHolder {
        CheckBox checkBox;
        TextView areaName;
        ImageView areaIcon;
    }
}
