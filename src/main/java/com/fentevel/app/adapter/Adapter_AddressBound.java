/*
 * Renders tree nodes as rows, each with a checkbox, an optional icon and a name, reusing inflated
 * rows through a ViewHolder kept in the view's tag. Clicking a checkbox passes its new state for
 * that row's node to the inherited setChecked. The node's icon shows only when it is not -1 and
 * the node's level is at most 1.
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

public class Adapter_AddressBound extends TreeListViewAdapter {
    private Context context;
    /**
     * Only this constructor stores the context; the four-argument one leaves the field null.
     */
    public Adapter_AddressBound(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel, int closeIcon, int openIcon) {
        super(mTree, context, datas, defaultExpandLevel, closeIcon, openIcon);
        this.context = context;
    }

    public Adapter_AddressBound(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.offline_map_area_select_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.area = (TextView) convertView.findViewById(R.id.tv_area);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_area);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind so that a recycled row's checkbox acts on the
        // node it now shows, not the one it was first bound to.
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(node, viewHolder.cb.isChecked());
            }
        });
        // The checkbox state is set from the node each time, since a reused row still carries the
        // previous node's state; setChecked does not fire the click listener above.
        if (node.isChecked())
            viewHolder.cb.setChecked(true);
        else
            viewHolder.cb.setChecked(false);

        // An icon of -1 means none, and INVISIBLE keeps the icon's space so names stay aligned.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setBackgroundResource(node.getIcon());
        }
        // Deeper nodes never show an icon: a level 2 node with an icon set still gets INVISIBLE,
        // while levels 0 and 1 keep it.
        if (node.getLevel() > 1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }
        viewHolder.area.setText(node.getName());
        return convertView;
    }


    private final class ViewHolder {
        ImageView icon;
        TextView area;
        CheckBox cb;
    }

}
