/*
 * Shows folder nodes of a multilevel tree in a ListView with checkboxes that act as a single
 * choice. A checkbox tap first clears every node reached from the constructor's list through
 * setAllUnchecked and setChildChecked. It then marks the tapped node with the box's new state
 * through setChecked, whose notifyDataSetChanged redraws all rows from node state. Leaf nodes get
 * the child folder icon and other nodes the parent icon.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevel.app.R;

import java.util.List;

public class FolderSelectAdapter extends com.multilevel.treelist.TreeListViewAdapter {
    /**
     * The list passed to the constructor; setAllUnchecked walks it as the roots of the clearing
     * pass.
     */
    private List<com.multilevel.treelist.Node> nodes;
    private Context context;

    public FolderSelectAdapter(ListView mTree, Context context, List<com.multilevel.treelist.Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
        this.context = context;
        this.nodes = datas;
    }


    @Override
    public View getConvertView(final com.multilevel.treelist.Node node, int position, View convertView, ViewGroup parent) {
        // 普通布局，对于每个节点来说，都可以看成一个树枝，所以都在这里改变ui
        final FolderViewHolder holder;
        if (convertView == null) {
            // mInflater comes from TreeListViewAdapter; inflating against parent without attaching
            // keeps the item layout's parameters.
            convertView = mInflater.inflate(R.layout.folder_select_item, parent, false);
            holder = new FolderViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_folder_icon);
            convertView.setTag(holder);
        } else holder = (FolderViewHolder) convertView.getTag();
        // Rebuilt on each bind so the listener refers to this row's current node and holder, not
        // to the node the recycled view showed before.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllUnchecked();
                // isChecked() is read after the tap has toggled the box, so it gives the new
                // state; e.g. tapping an already ticked box clears everything and then sets false,
                // leaving no node checked.
                setChecked(node,holder.checkBox.isChecked());

            }
        });
        // The checkbox is driven from node.isChecked() on every bind, so a recycled row never keeps the
        // previous node's tick.
        if (node.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (node.isLeaf()) {
            holder.icon.setBackgroundResource(R.drawable.folder_child);
        } else {
            holder.icon.setBackgroundResource(R.drawable.folder_parent);
        }
        holder.title.setText(node.getName());
        return convertView;
    }

    @Override
    protected void setChecked(com.multilevel.treelist.Node node, boolean isCheck) {
        // Marks only this node, not its children, then refreshes the rows.
        node.setChecked(isCheck);
        notifyDataSetChanged();
    }


    /**
     * 根据传入的节点设置其和下面所有的子节点都选中或者取消选中(和左边图标所处的选中状态无关)
     *
     * @param node
     * @param isCheck
     */
    @Override
    public <T, B> void setChildChecked(com.multilevel.treelist.Node<T, B> node, boolean isCheck) {
        // Every visited node gets setChecked(isCheck). Recursion goes through getChildren() only while isLeaf() is false.
        if (!node.isLeaf()) {
            node.setChecked(isCheck);
            List<com.multilevel.treelist.Node> childs = node.getChildren();
            for (com.multilevel.treelist.Node n : childs) {
                setChildChecked(n, isCheck);
            }
        } else {
            node.setChecked(isCheck);
        }
    }

    private final class FolderViewHolder {
        public CheckBox checkBox;
        public TextView title;
        public ImageView icon;
    }

    /**
     * Runs setChildChecked over every entry in this.nodes, which reaches all descendants of each one.
     */
    private void setAllUnchecked() {
        for (com.multilevel.treelist.Node temp : this.nodes) {
            setChildChecked(temp,false);
        }
    }
}
