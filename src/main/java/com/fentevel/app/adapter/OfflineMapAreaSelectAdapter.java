/*
 * Renders each node of a multilevel tree list as a row with a checkbox, a name and an optional
 * icon, for picking offline-map areas. Expanding rows and keeping checked state across nodes are
 * left to the TreeListViewAdapter base; this class binds one node per call and forwards checkbox
 * clicks to setChecked.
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

public class OfflineMapAreaSelectAdapter extends TreeListViewAdapter {

    private Context context;

    public OfflineMapAreaSelectAdapter(ListView mTree, Context context,
                                       List<Node> mDatas, int defaultExpandLevel, int iconOpenedRes, int iconClosedRes) {
        super(mTree, context, mDatas, defaultExpandLevel, iconOpenedRes, iconClosedRes);
        this.context = context;
    }

    /**
     * This constructor leaves context null, and getConvertView does not need it because it
     * inflates through the base class's mInflater.
     */
    public OfflineMapAreaSelectAdapter(ListView mTree, Context context, List<Node> mDatas, int defaultExpandLevel) {
        super(mTree, context, mDatas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.offline_map_area_select_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.cb = convertView.findViewById(R.id.checkbox);
            viewHolder.area = convertView.findViewById(R.id.tv_area);
            viewHolder.icon = convertView.findViewById(R.id.iv_area);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final ViewHolder finalViewHolder = viewHolder;
        // The listener is reattached on each bind so a recycled row acts on its current node, and
        // it reads isChecked after the click has already toggled the box.
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(node, finalViewHolder.cb.isChecked());
            }
        });

        // Calling setChecked in code does not fire the OnClickListener, so syncing the box from
        // the node here does not call back into setChecked.
        if (node.isChecked()) {
            viewHolder.cb.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
        }

        // An icon value of -1 means no icon; INVISIBLE keeps the icon's space, so names stay
        // aligned.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setBackgroundResource(node.getIcon());
        }

        // This runs after the icon branch and overrides it: a node at level 2 or deeper has its
        // icon hidden even when it has one.
        if (node.getLevel() > 1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }

        viewHolder.area.setText(node.getName());

        return convertView;
    }

    private final class ViewHolder {
        CheckBox cb;
        TextView area;
        ImageView icon;
    }
}
