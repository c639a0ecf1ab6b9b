// Replacement for the multilevel tree-list library (com.multilevel.treelist): a ListView adapter that shows a tree of Nodes, expanding and collapsing on tap.
package com.multilevel.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeListViewAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private final List<Node> allNodes = new ArrayList<>();
    private final List<Node> visibleNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeListViewAdapter(ListView tree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(tree, context, datas, defaultExpandLevel, -1, -1);
    }

    public TreeListViewAdapter(ListView tree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        allNodes.addAll(datas);
        buildTree();
        for (Node node : allNodes) {
            node.setExpand(node.getLevel() < defaultExpandLevel);
        }
        refreshVisible();
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(visibleNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.onTreeNodeClickListener = listener;
    }

    /** Adds nodes (for example the children fetched for a tapped node); a node replaces one with the same id. */
    public void addData(List<Node> nodes) {
        for (Node node : nodes) {
            for (int i = allNodes.size() - 1; i >= 0; i--) {
                Object id = allNodes.get(i).getId();
                if (id != null && id.equals(node.getId())) {
                    node.setExpand(allNodes.get(i).isExpand());
                    node.setChecked(allNodes.get(i).isChecked());
                    allNodes.remove(i);
                }
            }
            allNodes.add(node);
        }
        buildTree();
        notifyDataSetChanged();
    }

    public void expandOrCollapse(int position) {
        if (position < 0 || position >= visibleNodes.size()) {
            return;
        }
        Node node = visibleNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    public List<Node> getAllNodes() {
        return allNodes;
    }

    /**
     * Checks or unchecks a node and everything under it; checking also marks its parents, so a
     * walk down from the checked roots reaches it.
     */
    protected void setChecked(Node node, boolean checked) {
        setChildChecked(node, checked);
        for (Node p = node.getParent(); checked && p != null; p = p.getParent()) {
            p.setChecked(true);
        }
        notifyDataSetChanged();
    }

    public <T, B> void setChildChecked(Node<T, B> node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            setChildChecked(child, checked);
        }
    }

    private void buildTree() {
        for (Node node : allNodes) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node node : allNodes) {
            for (Node other : allNodes) {
                if (other != node && other.getpId() != null && other.getpId().equals(node.getId())) {
                    other.setParent(node);
                    node.getChildren().add(other);
                }
            }
        }
        for (Node node : allNodes) {
            int level = 0;
            for (Node p = node.getParent(); p != null; p = p.getParent()) {
                level++;
            }
            node.setLevel(level);
        }
        refreshVisible();
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            if (node.isRoot()) {
                addVisible(node);
            }
        }
        for (Node node : allNodes) {
            if (node.isLeaf()) {
                node.setIcon(-1);
            } else {
                node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
            }
        }
    }

    private void addVisible(Node node) {
        visibleNodes.add(node);
        if (node.isExpand()) {
            for (Object child : node.getChildren()) {
                addVisible((Node) child);
            }
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = visibleNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        view.setPadding(node.getLevel() * (int) (30 * mContext.getResources().getDisplayMetrics().density),
                view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
