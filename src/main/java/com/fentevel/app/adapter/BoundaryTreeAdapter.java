/*
 * Renders each node of a multilevel area tree as a row with a checkbox, an optional icon and the
 * area name. TreeListViewAdapter supplies the node data and the inflater. This class only builds
 * or reuses row views and passes checkbox taps back to the base class through setChecked.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeListViewAdapter;
import com.fentevel.app.R;

import java.util.List;

/**
 * 区划边界树列表adapter
 */
public class BoundaryTreeAdapter extends TreeListViewAdapter {

    private Context context;

    public BoundaryTreeAdapter(ListView listView,
                               Context context, List<Node> list, int defaultExpandLevel, int expandIcon, int closeIcon) {
        super(listView, context, list, defaultExpandLevel, expandIcon, closeIcon);
        this.context = context;
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused view
        // gets its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.boundary_select_item, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.areaName = (TextView) convertView.findViewById(R.id.tv_area);
            holder.areaIcon = (ImageView) convertView.findViewById(R.id.iv_area);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind because a recycled row may now show a different
        // node; keeping the old one would change the wrong node.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(node, holder.checkBox.isChecked());
            }
        });
        // The box is set from the node on every bind so a recycled row doesn't keep the previous
        // node's state.
        if (node.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // An icon value of -1 means no icon; INVISIBLE keeps the icon's space so names stay
        // aligned.
        if (node.getIcon() == -1) {
            holder.areaIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.areaIcon.setVisibility(View.VISIBLE);
            holder.areaIcon.setBackgroundResource(node.getIcon());
        }
        // This check runs after the icon branch, so nodes deeper than level 1 never show an icon,
        // even when one is set.
        if (node.getLevel() > 1) {
            holder.areaIcon.setVisibility(View.INVISIBLE);
        }
        holder.areaName.setText(node.getName());
        return convertView;
    }

    private final class ViewHolder {
        CheckBox checkBox;
        TextView areaName;
        ImageView areaIcon;
    }
}
